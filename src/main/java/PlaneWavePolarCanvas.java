/*
 * Draws one polar view of a plane wave for the plane picked by nPlane: a red vertical line for the
 * electric field and a blue horizontal line for the magnetic field, both starting at the canvas
 * centre. Each paint redraws into an off-screen image in a fixed order (drawCanvas, then
 * drawState, then drawNames) and copies the image to the screen. drawCanvas sets the margins,
 * centre, radii and fonts that the other two read afterwards, so that order must hold. The sample
 * shown is chosen from state.zpos[nPlane] in the shared PlaneWave_State. A static helper formats a
 * number as a mantissa times a power of ten.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;

// Canvas and graph methods for plane wave

public class PlaneWavePolarCanvas extends Canvas {

	// Background color
    private static final Color bgcolor = new Color(216,230,230); 
	private static final Color acolor = new Color(152,152,152); 
    private static final Color ccolor = new Color(20+210,20+210,20+210); 
	
	// Fonts
    private Font TitleFont;
    private Font LabelFont;
		
	// Off-screen drawing buffer
    private Image im;
    /**
     * Written in the top-left corner by drawNames and indexed by nPlane, so nPlane must be 0 or 1,
     * which also matches the two zpos entries the slider panel writes.
     */
    private static final String[] znames = {"A","B"}; 

    /**
     * Graphics of the off-screen image im; it is created together with im on the first paint and
     * reused on every later one.
     */
    private Graphics buf;
	
	// Now our general limits for plotted quantities
    private int rcx, rcy, raioV, raioH;
    /**
     * Shared with the slider panel, which writes zpos; this canvas only reads from it.
     */
    private PlaneWave_State state;
	/**
	 * Index of the plane this canvas shows; it selects both the state.zpos entry and the znames
	 * label.
	 */
	private int nPlane;
 	private double ampAA, ampBB;
	private double phaseAA, phaseBB;
	private double ampA, ampB;
	private double phaseA, phaseB;
	
	private int LeftMargin, RightMargin, TopMargin, BottomMargin;
	

	/**
	 * Only stores the shared state and plane index; nothing is built until the first paint,
	 * because createImage needs the canvas to be displayable and sized.
	 */
	public PlaneWavePolarCanvas(PlaneWave_State _state,int _nPlane) {
    	state = _state; 
  		setBackground(bgcolor);
		nPlane=_nPlane;
 	}


    /**
     * On the first call this builds the off-screen image at the current size. Each call then
     * redraws all three layers into it and copies the whole image at 0,0, so the screen never
     * shows a half-drawn frame.
     */
    public void paint(Graphics g) {
		if (im == null) {
	    	im = createImage(getSize().width, getSize().height);
	    	buf = im.getGraphics();
	    	drawCanvas(buf); 
		  	drawState(buf); 
		  	drawNames(buf); 
		}
		else {
		  	drawCanvas(buf); 
		  	drawState(buf); 
		  	drawNames(buf); 			
		}
		g.drawImage(im, 0, 0, null);
  	}
	


    // Main drawing methods 	

    private void drawCanvas(Graphics g) {
		
		// Fonts are rebuilt from state.font12 on every redraw, so a size change in state takes
		// effect on the next paint; drawNames uses TitleFont and depends on this having run first.
		TitleFont =  new Font("SansSerif", Font.BOLD, state.font12);	
		LabelFont =  new Font("SansSerif", Font.PLAIN, state.font12);	
		 
		// Define margins
		LeftMargin = state.s10;
		RightMargin = state.s10;
		TopMargin =  state.s10;
		BottomMargin = state.s10;
   	
   		// Center Position
    		rcx=this.getSize().width/2;
    		rcy=this.getSize().height/2;
    	
    		// Range of vertical and horizontal drawing
    		raioV=((this.getSize().height-2*TopMargin-2*BottomMargin)/2);
 		// Each radius is half the span left after two margins per side. For example, a height of
 		// 300 with s10 = 10 gives raioV = (300-40)/2 = 130, so the electric line can reach from y
 		// 20 to 280 around rcy 150.
 		raioH=((this.getSize().width-2*LeftMargin-2*RightMargin)/2);
		
		// Shape and draw background shape
  		g.setColor(acolor); 
  		if(state.RESET) g.fillRect(0,0,this.getSize().width-1,this.getSize().height-1);
		g.setColor(bgcolor); 
  		g.fillRect(0,0,this.getSize().width-1,this.getSize().height-1);	
		
		// Draw canvas central axes
  		g.setColor(Color.black);
  		g.drawLine(this.getSize().width/2,TopMargin,this.getSize().width/2,this.getSize().height-BottomMargin);			//SpaceAxis										
		g.setColor(bgcolor); 
  		g.drawLine(this.getSize().width/2-state.s1,TopMargin,this.getSize().width/2-state.s1,this.getSize().height-BottomMargin);
  		g.drawLine(this.getSize().width/2+state.s1,TopMargin,this.getSize().width/2+state.s1,this.getSize().height-BottomMargin);
		
		g.setColor(Color.black);
  		g.drawLine(LeftMargin,this.getSize().height/2,this.getSize().width-RightMargin,this.getSize().height/2);			//SpaceAxis										
  		g.setColor(bgcolor);
  		g.drawLine(LeftMargin,this.getSize().height/2-state.s1,this.getSize().width-RightMargin,this.getSize().height/2-state.s1);
  		g.drawLine(LeftMargin,this.getSize().height/2+state.s1,this.getSize().width-RightMargin,this.getSize().height/2+state.s1);
		 
		// Draw axis units 										
		g.setColor(Color.black);
  		// Unit ticks sit two margins in from the ends of the axes (right, top, left and bottom in
  		// turn), each reaching s5 to both sides of its axis.
  		g.drawLine(this.getSize().width-2*RightMargin,this.getSize().height/2+state.s5,this.getSize().width-2*RightMargin,this.getSize().height/2-state.s5);																				
		g.drawLine(this.getSize().width/2-state.s5,2*TopMargin,this.getSize().width/2+state.s5,2*TopMargin);																				
		g.drawLine(2*LeftMargin,this.getSize().height/2+state.s5,2*LeftMargin,this.getSize().height/2-state.s5);																				
		g.drawLine(this.getSize().width/2-state.s5,this.getSize().height-2*BottomMargin,this.getSize().width/2+state.s5,this.getSize().height-2*BottomMargin);																				
		// Arrowheads go at the left end of the horizontal axis and the top end of the vertical
		// axis, scaled by state.sfactor like the other sizes.
		MaestroG.drawArrowScaled(state.s15,this.getSize().height/2,4,state.sfactor,g);
		MaestroG.drawArrowScaled(this.getSize().width/2,state.s13,1,state.sfactor,g);
	
		// Labels 
		g.setFont(TitleFont);															
		FontMetrics fontMetrics = g.getFontMetrics();
			
		// Draw labels
		MaestroG.subscripter("- E","y","",g,state.font12,this.getSize().width-2*RightMargin-state.s8,getSize().height/2+fontMetrics.getHeight()+state.s5);
		MaestroG.subscripter("+ E","y","",g,state.font12,LeftMargin,getSize().height/2+fontMetrics.getHeight()+state.s5);
		// Both Ex labels are shifted right of the vertical axis by half the width of "+ Ex" so the
		// text clears the line.
		MaestroG.subscripter("- E","x","",g,state.font12,this.getSize().width/2+fontMetrics.stringWidth("+ Ex")/2,this.getSize().height-fontMetrics.getHeight());
		MaestroG.subscripter("+ E","x","",g,state.font12,this.getSize().width/2+fontMetrics.stringWidth("+ Ex")/2,TopMargin*2+TopMargin/2);
		
		// Draw labels
		g.setFont(TitleFont);															
		// This measures the same TitleFont; only its height is used, to lift the Y caption one
		// line above the horizontal axis.
		FontMetrics fmetrics1 = g.getFontMetrics(); 		
		
		// The X caption is red like the vertical electric line, and the Y caption below is blue
		// like the horizontal magnetic line.
		g.setColor(new Color(230,0,0)); 						
		g.drawString("X",this.getSize().width/2-state.s20,TopMargin*2+TopMargin/2);
	
		g.setColor(new Color(0,0,230)); 						
		g.drawString("Y",LeftMargin+state.s7,this.getSize().height/2-fmetrics1.getHeight());
		
	}
	
	// Draw the actual fields
    public void drawState(Graphics g) {
		int i;
		rcx=this.getSize().width/2;
    		rcy=this.getSize().height/2;
			
	  	// Converts the plane position to a sample index by proportion: with NPointsZ 100 and
	  	// zpos[nPlane] at half of total_length, i = 50, and the int cast truncates toward zero.
	  	i=(int)((state.NPointsZ*state.zpos[nPlane])/state.total_length);
		
		// A position equal to total_length gives i = NPointsZ, one past the last sample, so it is
		// clamped to the last index; there is no lower clamp, so zpos must not be negative.
		if(i>=state.NPointsZ) i=state.NPointsZ-1;
		// The electric sample is passed with the vertical pixel bounds rcy-raioV and rcy+raioV and
		// the value bounds Ex and -Ex; raioV comes from the drawCanvas call earlier in the same
		// paint.
		int efieldToDraw=(int)MaestroA.mapper(state.efield[i],rcy-raioV,rcy+raioV,state.Ex,-state.Ex);
		// The magnetic bounds are Ex divided by wave_impedance_mag, so the two lines use matching
		// full-scale values over the horizontal span around rcx.
		int hfieldToDraw=(int)MaestroA.mapper(state.hfield[i],rcx+raioH,rcx-raioH,-state.Ex/state.wave_impedance_mag,+state.Ex/state.wave_impedance_mag);
		// Draw electric field
		MaestroG.drawLineThick(g,rcx,rcy,rcx,efieldToDraw,state.s3,Color.red);
		// Draw magnetic field
		MaestroG.drawLineThick(g,rcx,rcy,hfieldToDraw,rcy,state.s3,Color.blue);	
  	}
	

	// Print data with proper units
	public static void printdata(double ampAA, Graphics g,int xposi,int yposi,int size,String label) {								
		// Picks the power of ten from a chain of disjoint one-decade ranges, then writes "= ", the
		// scaled mantissa, "x 10" with the exponent as superscript, and the label.
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);											

		// Nonzero values below 1e-15 all use exponent -16, while exactly zero is written as 0.0
		// with no exponent.
		if(ampAA<1.0e-15&&ampAA!=0.0) 			MaestroG.superscripter("= "+MaestroA.rounder(ampAA*1.0e+16,5)+"  x  10","-16"," "+label,g,xposi,yposi,size); 		
		if(ampAA==0.0) 					MaestroG.superscripter("= "+ 0.0, "",          " "+label,g,xposi,yposi,size); 		
		if(ampAA>=1.0e-15&&ampAA<1.0e-14) 		MaestroG.superscripter("= "+MaestroA.rounder(ampAA*1.0e+15,5)+"  x  10","-15"," "+label,g,xposi,yposi,size); 	
		if(ampAA>=1.0e-14&&ampAA<1.0e-13)		MaestroG.superscripter("= "+MaestroA.rounder(ampAA*1.0e+14,5)+"  x  10","-14"," "+label,g,xposi,yposi,size); 	
		if(ampAA>=1.0e-13&&ampAA<1.0e-12)		MaestroG.superscripter("= "+MaestroA.rounder(ampAA*1.0e+13,5)+"  x  10","-13"," "+label,g,xposi,yposi,size); 	
		if(ampAA>=1.0e-12&&ampAA<1.0e-11)		MaestroG.superscripter("= "+MaestroA.rounder(ampAA*1.0e+12,5)+"  x  10","-12"," "+label,g,xposi,yposi,size); 		
		if(ampAA>=1.0e-11&&ampAA<1.0e-10)		MaestroG.superscripter("= "+MaestroA.rounder(ampAA*1.0e+11,5)+"  x  10","-11"," "+label,g,xposi,yposi,size); 	
		if(ampAA>=1.0e-10&&ampAA<1.0e-9)		MaestroG.superscripter("= "+MaestroA.rounder(ampAA*1.0e+10,5)+"  x  10","-10"," "+label,g,xposi,yposi,size); 	
		if(ampAA>=1.0e-9&&ampAA<1.0e-8)			MaestroG.superscripter("= "+MaestroA.rounder(ampAA*1.0e+9,5)+"  x  10","-9"," "+label,g,xposi,yposi,size); 			
		if(ampAA>=1.0e-8&&ampAA<1.0e-7)			MaestroG.superscripter("= "+MaestroA.rounder(ampAA*1.0e+8,5)+"  x  10","-8"," "+label,g,xposi,yposi,size); 			
		if(ampAA>=1.0e-7&&ampAA<1.0e-6)			MaestroG.superscripter("= "+MaestroA.rounder(ampAA*1.0e+7,5)+"  x  10","-7"," "+label,g,xposi,yposi,size); 		
		if(ampAA>=1.0e-6&&ampAA<1.0e-5)			MaestroG.superscripter("= "+MaestroA.rounder(ampAA*1.0e+6,5)+"  x  10","-6"," "+label,g,xposi,yposi,size); 		
		if(ampAA>=1.0e-5&&ampAA<1.0e-4)			MaestroG.superscripter("= "+MaestroA.rounder(ampAA*1.0e+5,5)+"  x  10","-5"," "+label,g,xposi,yposi,size); 		
		if(ampAA>=1.0e-4&&ampAA<1.0e-3)			MaestroG.superscripter("= "+MaestroA.rounder(ampAA*1.0e+4,5)+"  x  10","-4"," "+label,g,xposi,yposi,size); 	
		if(ampAA>=1.0e-3&&ampAA<1.0e-2)			MaestroG.superscripter("= "+MaestroA.rounder(ampAA*1.0e+3,5)+"  x  10","-3"," "+label,g,xposi,yposi,size); 	
		if(ampAA>=1.0e-2&&ampAA<1.0e-1)			MaestroG.superscripter("= "+MaestroA.rounder(ampAA*1.0e+2,5)+"  x  10","-2"," "+label,g,xposi,yposi,size); 
		if(ampAA>=1.0e-1&&ampAA<1.0e-0)			MaestroG.superscripter("= "+MaestroA.rounder(ampAA*1.0e+1,5)+"  x  10","-1"," "+label,g,xposi,yposi,size); 
		// From 1 up to 100 the value is shown unscaled, with an empty exponent.
		if(ampAA>=1e0&&ampAA<1.0e+1)			MaestroG.superscripter("= "+MaestroA.rounder(ampAA,5)+"  ","",          " "+label,g,xposi,yposi,size); 	
		if(ampAA>=1.0e+1&&ampAA<1.0e+2)			MaestroG.superscripter("= "+MaestroA.rounder(ampAA,5)+"  ","",          " "+label,g,xposi,yposi,size); 	  
		if(ampAA>=1.0e+2&&ampAA<1.0e+3)			MaestroG.superscripter("= "+MaestroA.rounder(ampAA*1.0e-2,5)+"  x  10","2"," "+label,g,xposi,yposi,size); 		
		// Example: 3456.7 meets only the 1e3 to 1e4 test, so the mantissa is 3456.7 times 1e-3, or
		// 3.4567, passed through rounder, with exponent 3.
		if(ampAA>=1.0e+3&&ampAA<1.0e+4)			MaestroG.superscripter("= "+MaestroA.rounder(ampAA*1.0e-3,5)+"  x  10","3"," "+label,g,xposi,yposi,size); 		
		if(ampAA>=1.0e+4&&ampAA<1.0e+5)			MaestroG.superscripter("= "+MaestroA.rounder(ampAA*1.0e-4,5)+"  x  10","4"," "+label,g,xposi,yposi,size); 	
		if(ampAA>=1.0e+5&&ampAA<1.0e+6)			MaestroG.superscripter("= "+MaestroA.rounder(ampAA*1.0e-5,5)+"  x  10","5"," "+label,g,xposi,yposi,size);	
		if(ampAA>=1.0e+6&&ampAA<1.0e+7)			MaestroG.superscripter("= "+MaestroA.rounder(ampAA*1.0e-6,5)+"  x  10","6"," "+label,g,xposi,yposi,size);	
		if(ampAA>=1.0e+7&&ampAA<1.0e+8)			MaestroG.superscripter("= "+MaestroA.rounder(ampAA*1.0e-7,5)+"  x  10","7"," "+label,g,xposi,yposi,size);	
		if(ampAA>=1.0e+8&&ampAA<1.0e+9)			MaestroG.superscripter("= "+MaestroA.rounder(ampAA*1.0e-8,5)+"  x  10","8"," "+label,g,xposi,yposi,size);	
		if(ampAA>=1.0e+9&&ampAA<1.0e+10)		MaestroG.superscripter("= "+MaestroA.rounder(ampAA*1.0e-9,5)+"  x  10","9"," "+label,g,xposi,yposi,size);	  
		if(ampAA>=1.0e+10&&ampAA<1.0e+11)		MaestroG.superscripter("= "+MaestroA.rounder(ampAA*1.0e-10,5)+"  x  10","10"," "+label,g,xposi,yposi,size);
		if(ampAA>=1.0e+11&&ampAA<1.0e+12)		MaestroG.superscripter("= "+MaestroA.rounder(ampAA*1.0e-11,5)+"  x  10","11"," "+label,g,xposi,yposi,size);
		if(ampAA>=1.0e+12&&ampAA<1.0e+13)		MaestroG.superscripter("= "+MaestroA.rounder(ampAA*1.0e-12,5)+"  x  10","12"," "+label,g,xposi,yposi,size);
		if(ampAA>=1.0e+13&&ampAA<1.0e+14)		MaestroG.superscripter("= "+MaestroA.rounder(ampAA*1.0e-13,5)+"  x  10","13"," "+label,g,xposi,yposi,size);
		if(ampAA>=1.0e+14&&ampAA<1.0e+15)		MaestroG.superscripter("= "+MaestroA.rounder(ampAA*1.0e-14,5)+"  x  10","14"," "+label,g,xposi,yposi,size);
		if(ampAA>=1.0e+15&&ampAA<1.0e+16)		MaestroG.superscripter("= "+MaestroA.rounder(ampAA*1.0e-15,5)+"  x  10","15"," "+label,g,xposi,yposi,size);
		if(ampAA>=1.0e+16&&ampAA<1.0e+17)		MaestroG.superscripter("= "+MaestroA.rounder(ampAA*1.0e-16,5)+"  x  10","16"," "+label,g,xposi,yposi,size);
		if(ampAA>=1.0e+17&&ampAA<1.0e+18)		MaestroG.superscripter("= "+MaestroA.rounder(ampAA*1.0e-17,5)+"  x  10","17"," "+label,g,xposi,yposi,size);
		if(ampAA>=1.0e+18&&ampAA<1.0e+19)		MaestroG.superscripter("= "+MaestroA.rounder(ampAA*1.0e-18,5)+"  x  10","18"," "+label,g,xposi,yposi,size);
		if(ampAA>=1.0e+19&&ampAA<1.0e+20)		MaestroG.superscripter("= "+MaestroA.rounder(ampAA*1.0e-19,5)+"  x  10","19"," "+label,g,xposi,yposi,size);
		if(ampAA>=1.0e+20&&ampAA<1.0e+21)		MaestroG.superscripter("= "+MaestroA.rounder(ampAA*1.0e-20,5)+"  x  10","20"," "+label,g,xposi,yposi,size);		
		// At 1e21 and above, the raw double is concatenated as Java prints it, with no exponent
		// field.
		if(ampAA>=1.0e+21)				MaestroG.superscripter("= "+ampAA+"","",          " "+label,g,xposi,yposi,size); 		
								
  	}	
  
	/**
	 * Writes A or B from znames near the top-left corner, using the TitleFont and margins that
	 * drawCanvas set earlier in the same paint.
	 */
	public void drawNames(Graphics g) {
    	g.setColor(Color.black);
  		g.setFont(TitleFont);
		g.drawString(znames[nPlane],LeftMargin-state.s2,2*TopMargin-state.s2); 
  	}
	
	//Don't clear screen to avoid flickering
    public void update(Graphics g) { 
   		// AWT's default update clears to the background before painting; calling paint directly
   		// lets the buffered image replace the whole canvas in one step.
   		paint(g);
	}
	
 }
