/*
 * Paints a text panel of plane-wave phasor values for two chosen phase planes, A and B, on an AWT
 * canvas. It also shows the frequency and the total length in a header. The constructor loads two
 * small icons and rescales them by state.sfactor. paint draws everything into an offscreen image
 * and then copies that image to the screen. drawGraph reads the shared PlaneWave_State and places
 * each row with MaestroG text helpers. It picks a unit or power of ten for each length, and hands
 * every field magnitude to printdata, which writes it in mantissa-and-exponent form.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

class PlaneWaveOutputCanvasC extends Canvas {
//Font
private Font normalfont;
/**
 * Like the other font fields, this is rebuilt at the start of every drawGraph call from the
 * state's font sizes, so a size change in the state shows up on the next repaint.
 */
private Font normalfont2;

private Font symbolfont;
private Font subfont;
private Font font16,font14,font12,font11;

/**
 * Shared model holding the wave quantities and every scaled pixel and font size; the shown code
 * only reads from it, on each paint.
 */
PlaneWave_State state;

/**
 * Offscreen buffer and its Graphics; both stay null until the first paint creates them, and later
 * paints reuse them.
 */
private Image im; private Graphics buf;
/**
 * Scaled copies of the angle icons, drawn in front of the E (red) and H (blue) phase labels; they
 * are null if loading failed.
 */
private BufferedImage red_angle,blue_angle;
	  /**
	   * state must be non-null with sfactor already set, because getImages reads it during
	   * construction.
	   */
	  public PlaneWaveOutputCanvasC( PlaneWave_State state ) {
		  this.state=state;
		  getImages();
	  }
	  
		    /**
		     * Reads each PNG from the class's resource path and redraws it, scaled by sfactor with
		     * bilinear interpolation, into a new TYPE_INT_RGB image that has no alpha channel.
		     * Both reads share one try block, so if the red icon throws IOException the blue one
		     * is never loaded. The error is only printed, and both fields can stay null.
		     */
		    private void getImages() {

		        try {

		              	BufferedImage imag=ImageIO.read(this.getClass().getResource("red_angle.png"));
		              	// The int cast truncates, e.g. sfactor 1.5 on a 21-pixel-wide icon gives
		              	// 31.5, stored as 31.
		              	int w=(int)(state.sfactor*(imag.getWidth()));
		    	    	int h=(int)(state.sfactor*(imag.getHeight()));
		    	    	red_angle=new BufferedImage(w,h,BufferedImage.TYPE_INT_RGB);
		    	    	Graphics2D g2d=red_angle.createGraphics();
		    	    	g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION,RenderingHints.VALUE_INTERPOLATION_BILINEAR );
		    	    	g2d.drawImage(imag,0,0,w,h,0,0,imag.getWidth(),imag.getHeight(),null);
		    	    	// Releases the Graphics taken from the scaled image once the copy is done.
		    	    	g2d.dispose();
		    	    	
		            	// Same load-and-scale steps as for red_angle, using the second icon.
		            	BufferedImage imag2=ImageIO.read(this.getClass().getResource("blue_angle.png"));
		            	int w2=(int)(state.sfactor*(imag2.getWidth()));
			    		int h2=(int)(state.sfactor*(imag2.getHeight()));
			    		blue_angle=new BufferedImage(w2,h2,BufferedImage.TYPE_INT_RGB);
			    		Graphics2D g2d2=blue_angle.createGraphics();
			    		g2d2.setRenderingHint(RenderingHints.KEY_INTERPOLATION,RenderingHints.VALUE_INTERPOLATION_BILINEAR );
			    		g2d2.drawImage(imag2,0,0,w2,h2,0,0,imag2.getWidth(),imag2.getHeight(),null);
			    		g2d2.dispose();

		          } catch (IOException e) {
		            e.printStackTrace();
		        }
		    }
	
	/**
	 * Double buffering: each frame is composed in im and then blitted in one drawImage, so partial
	 * drawing is never seen on screen.
	 */
	@Override public void paint(Graphics screen) {
	    if(im == null) // e.g., first paint invocation while constructing the frame
	    {
	        // The buffer takes the canvas size at the first paint and is never recreated
	        // afterwards.
	        im = createImage(getSize().width,getSize().height);
	        buf = im.getGraphics();
	        drawGraph(buf);
	    }
	    else
	    {
	      drawGraph(buf);
	    }   
	    // Copies the finished frame to the real screen at the origin.
	    screen.drawImage(im,0,0,null);
	}
	
	/**
	 * Canvas.update normally fills the background before calling paint; sending it straight to
	 * paint skips that fill, because drawGraph clears the buffer itself.
	 */
	@Override public void update(Graphics screen) {
        paint(screen);
	}
	
	/**
	 * Draws the whole panel onto g, top to bottom: header box, frequency, total length, plane A,
	 * plane B, then the title box. g is cast to Graphics2D, so it must be one. Row y values grow
	 * by the font height plus small scaled gaps.
	 */
	public void drawGraph(Graphics g){
		// Fonts are recreated on every call, so they follow any change to the state's font sizes.
		normalfont = new Font("SansSerif", Font.PLAIN, state.font11);
		normalfont2 = new Font("SansSerif", Font.PLAIN, state.font12);
		symbolfont = new Font("Serif", Font.PLAIN, state.font11);
		subfont = new Font("SansSerif", Font.PLAIN, state.font10);
		font16 = new Font("SansSerif", Font.BOLD, state.font16);
		font14 = new Font("SansSerif", Font.BOLD, state.font14);
		font12 = new Font("SansSerif", Font.BOLD, state.font12);
		font11 = new Font("SansSerif", Font.PLAIN, state.font11);
	

	//----------------------------Generation of phase planes
   int font11=state.font11;
   double freq=state.frequency;
   
   //adjust text with antialiasing option
	  Graphics2D g2=(Graphics2D)g;
	  // Turns on antialiasing for the lines and text that follow.
	  g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
	  
      // headers1 is the x of the header values and headers2 the x of the plane B column; headers3
      // ends up as s20+s5.
      int headers1=state.s300;
      int headers2=state.s600;
      int headers3=0;
      
      headers1=headers1+state.s30; headers3=headers3+state.s20+state.s5;
      int cells1=state.s50;
      int cells_red1=state.s24;
      int rowstart=state.s15;
      int headers_left=state.s10;
      
      //fill the text
      g.setFont(normalfont2);
      // These metrics come from normalfont2; they set the row step below and measure the width of
      // the length string.
      FontMetrics fm =  g.getFontMetrics();
		
      // Vertical step between rows: the font height minus s1.
      int data=fm.getHeight()-state.s1;

      int rowsa=state.s10;
      // rowsA remembers the first row so that plane B can restart at the same height as plane A.
      int rowsA=rowsa;
      	
      // clear the display
      g.clearRect(0,0,getSize().width,getSize().height); 
	  g.setColor(Color.white);
	  // White header box, s288 from the left and s250 wide, behind the frequency and length lines;
	  // it is outlined in dark blue next.
	  g.fillRect(state.s200+state.s88,0,state.s200+state.s50,state.s40); //white + blue edges 
	  g.setColor(Color.blue.darker());
	  g.drawRect(state.s200+state.s88,0,state.s200+state.s50,state.s40); //make edges blue
	  g.setColor(Color.black);
      
 //-----------------------Frequency----------------------------------------------      
      g.setColor(Color.black); 
      // Frequency unit chosen by decade range, e.g. 2.45E9 falls in [1E9,1E12) and prints as 2.45
      // GHz; any value below 1E3, negatives included, prints in Hz. Values of 1E24 or more match
      // no branch and print nothing.
      if(freq<1E3)
      {
      String freq_gr="f"; String freq_bottom=""; String freq_top="";
      freq_top=" = "+MaestroA.rounder(freq,6)+"  Hz";
      MaestroG.subscripterSansItalic2(freq_gr,freq_bottom,freq_top,"",g, state.font12,headers1+headers3,rowstart);  
      }
	      
      else if(freq<1E6&&freq>=1E3)
			{
	      String freq_gr="f"; String freq_bottom=""; String freq_top="";
	      freq_top=" = "+MaestroA.rounder(freq/1E3,6)+"  kHz";
	      MaestroG.subscripterSansItalic2(freq_gr,freq_bottom,freq_top,"",g, state.font12,headers1+headers3,rowstart); 
	      }
      else if(freq<1E9&&freq>=1E6)
			{
	      String freq_gr="f"; String freq_bottom=""; String freq_top="";
	      freq_top=" = "+MaestroA.rounder(freq/1E6,6)+"  MHz";
	      MaestroG.subscripterSansItalic2(freq_gr,freq_bottom,freq_top,"",g, state.font12,headers1+headers3,rowstart); 
	      }
      else if(freq<1E12&&freq>=1E9)
			{
	      String freq_gr="f"; String freq_bottom=""; String freq_top="";
	      freq_top=" = "+MaestroA.rounder(freq/1E9,6)+"  GHz";
	      MaestroG.subscripterSansItalic2(freq_gr,freq_bottom,freq_top,"",g, state.font12,headers1+headers3,rowstart); 
	      }
      else if(freq<1E15&&freq>=1E12)
			{
	      String freq_gr="f"; String freq_bottom=""; String freq_top="";
	      freq_top=" = "+MaestroA.rounder(freq/1E12,6)+"  THz";
	      MaestroG.subscripterSansItalic2(freq_gr,freq_bottom,freq_top,"",g, state.font12,headers1+headers3,rowstart); 
	      }
      else if(freq<1E18&&freq>=1E15)
			{
	      String freq_gr="f"; String freq_bottom=""; String freq_top="";
	      // From 1E15 up the unit stays THz with an extra power of ten, e.g. 5E16 / 1E15 = 50,
	      // shown as 50 x 10^3 THz, rounded to 2 places.
	      freq_top=" = "+MaestroA.rounder(freq/1E15,2)+" x 10"; String freq_supTop="3";
	      String freq_top2 = "  THz";
	      MaestroG.subsupspecial2(freq_gr,freq_bottom,freq_top,freq_supTop,freq_top2,g, state.font12,headers1+headers3,rowstart); 
	      }
      else if(freq<1E21&&freq>=1E18)
			{
	      String freq_gr="f"; String freq_bottom=""; String freq_top="";
	      freq_top=" = "+MaestroA.rounder(freq/1E18,2)+" x 10"; String freq_supTop="6";
	      String freq_top2 = "  THz";
	      MaestroG.subsupspecial2(freq_gr,freq_bottom,freq_top,freq_supTop,freq_top2,g, state.font12,headers1+headers3,rowstart); 
	      }
      else if(freq<1E24&&freq>=1E21)
			{
	      String freq_gr="f"; String freq_bottom=""; String freq_top="";
	      freq_top=" = "+MaestroA.rounder(freq/1E21,2)+" x 10"; String freq_supTop="9";
	      String freq_top2 = "  THz";
	      MaestroG.subsupspecial2(freq_gr,freq_bottom,freq_top,freq_supTop,freq_top2,g,state.font12,headers1+headers3,rowstart); 
	      }
      
      //show total length L
      rowstart=rowstart+data+state.s3;
	  
	  // total_length is in wavelengths; multiplying by the wavelength gives meters, e.g. 2.5 x
	  // 0.12 = 0.3.
	  double L=state.total_length*state.wavelength; 
	  
		  int font=state.font12;
		  int ip=headers1+state.s20;
		  // Width of the wavelength form, measured with normalfont2, so that the metric value is
		  // drawn just after it.
		  int ip2=fm.stringWidth("L = "+MaestroA.rounder(state.total_length,6)+" \u03BB ");//width of the length string
		  String total_length1= "l";
			  String total_length2 = " = "+MaestroA.rounder(state.total_length,6)+" ";
			  String total_length3 = "\u03BB";
			  // Draws the total length in wavelengths, e.g. 2.5 followed by the lambda sign, at x
			  // = headers1 + s20.
			  MaestroG.subscripterSansItalic6(total_length1,"",total_length2,total_length3,g,font,ip,rowstart);
			  // Moves the pen past the wavelength form to the x where the metric value goes.
			  ip=ip+ip2;
			  
			  // Metric unit by range of L in meters: km with a power of ten at 1E6 and above, then
			  // km, m, cm, mm, micrometer, nm. Below 1E-9 it stays in nm with a negative exponent.
			  // For example, 0.3 is in [1E-2,1) and prints 30 [ cm ]. A negative L matches no
			  // branch and prints nothing.
			  if(L>=1E12) //km
			  { 		     	
				String L1="  = "+MaestroA.rounder(L/1E12,1)+" x 10";
				String Lsup="9"; 
				String L2 = " [ km ]";
			    MaestroG.superscripter(L1,Lsup,L2,g, font,ip,rowstart); 
			  }
			  else if(L<1E12&&L>=1E9) //km
			  { 		     	
				String L1="  = "+MaestroA.rounder(L/1E9,1)+" x 10";
				String Lsup="6"; 
				String L2 = " [ km ]";
			    MaestroG.superscripter(L1,Lsup,L2,g, font,ip,rowstart); 
			  }
			  else if(L<1E9&&L>=1E6) //km
			  { 		     	
				String L1="  = "+MaestroA.rounder(L/1E6,1)+" x 10";
				String Lsup="3"; 
				String L2 = " [ km ]";
			    MaestroG.superscripter(L1,Lsup,L2,g, font,ip,rowstart); 
			  }
			  else if(L<1E6&&L>=1E3) //km
			  { 		     	
				String L1="  = "+MaestroA.rounder(L/1E3,3)+"";
				String Lsup=""; 
				String L2 = " [ km ]";
			    MaestroG.superscripter(L1,Lsup,L2,g, font,ip,rowstart); 
			  }
			  else if(L<1E3&&L>=1)  //meter  
			  { 		     	
				String L1="  = "+MaestroA.rounder(L,5)+"";
				String Lsup=""; 
				String L2 = " [ m ]";
			    MaestroG.superscripter(L1,Lsup,L2,g, font,ip,rowstart); 
			  }
			  else if(L<1&&L>=1E-2)  //centimer  
			  { 		     	
				String L1="  = "+MaestroA.rounder(L*100,5)+"";
				String Lsup=""; 
				String L2 = " [ cm ]";
			    MaestroG.superscripter(L1,Lsup,L2,g, font,ip,rowstart); 
			  }
			  else if(L<1E-2&&L>=1E-4)   //mm  
			  { 		     	
				String L1="  = "+MaestroA.rounder(L*1E3,5)+"";
				String Lsup=""; 
				String L2 = " [ mm ]";
			    MaestroG.superscripter(L1,Lsup,L2,g, font,ip,rowstart); 
			  }
			  else if(L<1E-4&&L>=1E-6)   //micrometer  
			  { 		     	
				String L1="  = "+MaestroA.rounder(L*1E6,5)+"";
				String Lsup=""; 
				String L2 = " [ "+"\u00B5"+" m ]";
			    MaestroG.superscripter(L1,Lsup,L2,g, font,ip,rowstart); 
			  }
			  else if(L<1E-6&&L>=1E-9)   //nm  
			  { 		     	
				String L1="  = "+MaestroA.rounder(L*1E9,5)+"";
				String Lsup=""; 
				String L2 = " [ nm ]";
			    MaestroG.superscripter(L1,Lsup,L2,g, font,ip,rowstart); 
			  }
			  else if(L<1E-9&&L>=1E-12)  //nm  
			  { 		     	
				// For example, L = 5E-10 gives 5E-10 x 1E12 = 500, printed as 500 x 10^-3 [ nm ],
				// which is 0.5 nm.
				String L1="  = "+MaestroA.rounder(L*1E12,5)+" x 10";
				String Lsup="-3"; 
				String L2 = " [ nm ]";
			    MaestroG.superscripter(L1,Lsup,L2,g, font,ip,rowstart); 
			  }
			  else if(L<1E-12&&L>=1E-15)  //nm  
			  { 		     	
				String L1="  = "+MaestroA.rounder(L*1E15,5)+" x 10";
				String Lsup="-6"; 
				String L2 = " [ nm ]";
			    MaestroG.superscripter(L1,Lsup,L2,g, font,ip,rowstart); 
			  }
			  else if(L<1E-15&&L>0)  //nm  
			  { 		     	
				String L1="  = "+MaestroA.rounder(L*1E18,5)+" x 10";
				String Lsup="-9"; 
				String L2 = " [ nm ]";
			    MaestroG.superscripter(L1,Lsup,L2,g, font,ip,rowstart); 
			  }
			  else if(L==0)  //zero  
			  { 		     	
				String L1="  = "+MaestroA.rounder(L,3)+"";
				String Lsup=""; 
				String L2 = " [ m ]";
			    MaestroG.superscripter(L1,Lsup,L2,g, font,ip,rowstart); 
			  }
	
			  //--------------------------------------------------------------------------------------
			  //------------------------Show z-Values in meters-----------------------------------------
			  //--------------------------------------------------------------------------------------
				  
				  g.setFont(normalfont);
				  // Re-measures with normalfont, so the z widths below match the font used for
				  // those rows.
				  fm =  g.getFontMetrics();
		
		  //--------------------------Phase Plane A--------------------------------

		  double z_pos=state.zpos[0]; 
		  double zA=z_pos*state.wavelength;
		  // Width of the z-in-wavelengths text plus padding; the metric z value is drawn that far
		  // to the right.
		  int zpostop=fm.stringWidth("zA = "+MaestroA.rounder(z_pos,6)+" \u03BB"+"    ");//width of the z string
		  String z_gr="A )"; String z_bottom = ""; String z_top = "";
	      // Draws the bold "A )" tag at x s10. headers_left then moves to s20 for the field rows
	      // that follow.
	      MaestroG.subscripterBold(z_gr,z_bottom,z_top,g,state.font12,headers_left,rowsA);
	      headers_left=state.s20;
	      
		  z_gr="z"; z_bottom="A"; z_top=" = "+MaestroA.rounder(z_pos,6);
	      // Draws z_A in wavelengths at headers_left + s20; the metric form follows at +zpostop.
	      MaestroG.subscripterSanSym2(z_gr,z_bottom,z_top," \u03BB",g,font11,headers_left+state.s20,rowsa);

		  // Same range-to-unit scheme as the total length; for example, zA = 0.004 m falls in
		  // [1E-4,1E-2) and prints as 4 [ mm ].
		  if(zA>=1E12) //km
		  { 		     	
			String za1=" = "+MaestroA.rounder(zA/1E12,1)+" x 10";
			String zasup="9"; 
			String za2 =  " [ km ]";
		    MaestroG.superscripter(za1,zasup,za2,g,font11,headers_left+state.s20+zpostop,rowsa); 
		  }
		  else if(zA<1E12&&zA>=1E9) //km
		  { 		     	
			String za1=" = "+MaestroA.rounder(zA/1E9,1)+" x 10";
			String zasup="6"; 
			String za2 =  " [ km ]";
		    MaestroG.superscripter(za1,zasup,za2,g,font11,headers_left+state.s20+zpostop,rowsa); 
		  }
		  else if(zA<1E9&&zA>=1E6) //km
		  { 		     	
			String za1=" = "+MaestroA.rounder(zA/1E6,1)+" x 10";
			String zasup="3"; 
			String za2 =  " [ km ]";
		    MaestroG.superscripter(za1,zasup,za2,g,font11,headers_left+state.s20+zpostop,rowsa); 
		  }
		  else if(zA<1E6&&zA>=1E3) //km
		  { 		     	
			String za1=" = "+MaestroA.rounder(zA/1E3,3);
			String zasup=""; 
			String za2 =  " [ km ]";
		    MaestroG.superscripter(za1,zasup,za2,g,font11,headers_left+state.s20+zpostop,rowsa); 
		  }
		  else if(zA<1E3&&zA>=1)  //meter  
		  { 		     	
			String za1=" = "+MaestroA.rounder(zA,5);
			String zasup=""; 
			String za2 =  " [ m ]";
			MaestroG.superscripter(za1,zasup,za2,g,font11,headers_left+state.s20+zpostop,rowsa); 
		  }
		  else if(zA<1&&zA>=1E-2)  //centimer  
		  { 		     	
			String za1=" = "+MaestroA.rounder(zA*100,5);
			String zasup=""; 
			String za2 =  " [ cm ]";
			MaestroG.superscripter(za1,zasup,za2,g,font11,headers_left+state.s20+zpostop,rowsa); 
		  }
		  else if(zA<1E-2&&zA>=1E-4)   //mm  
		  { 		     	
			String za1=" = "+MaestroA.rounder(zA*1E3,5);
			String zasup=""; 
			String za2 =  " [ mm ]";
			MaestroG.superscripter(za1,zasup,za2,g,font11,headers_left+state.s20+zpostop,rowsa); 
		  }
		  else if(zA<1E-4&&zA>=1E-6)   //micrometer  
		  { 		     	
			String za1=" = "+MaestroA.rounder(zA*1E6,5);
			String zasup=""; 
			String za2 =  " [ "+"\u00B5"+" m ]";
			MaestroG.superscripter(za1,zasup,za2,g,font11,headers_left+state.s20+zpostop,rowsa); 
		  }
		  else if(zA<1E-6&&zA>=1E-9)   //nm  
		  { 		     	
			String za1=" = "+MaestroA.rounder(zA*1E9,5);
			String zasup=""; 
			String za2 =  " [ nm ]";
			MaestroG.superscripter(za1,zasup,za2,g,font11,headers_left+state.s20+zpostop,rowsa); 
		  }
		  else if(zA<1E-9&&zA>=1E-12)  //nm  
		  { 		     	
			String za1=" = "+MaestroA.rounder(zA*1E12,5)+" x 10";
			String zasup="-3"; 
			String za2 =  " [ nm ]";
			MaestroG.superscripter(za1,zasup,za2,g,font11,headers_left+state.s20+zpostop,rowsa); 
		  }
		  else if(zA<1E-12&&zA>=1E-15)  //nm  
		  { 		     	
			String za1=" = "+MaestroA.rounder(zA*1E15,5)+" x 10";
			String zasup="-6"; 
			String za2 =  " [ nm ]";
			MaestroG.superscripter(za1,zasup,za2,g,font11,headers_left+state.s20+zpostop,rowsa); 
		  }
		  else if(zA<1E-15&&zA>0)  //nm  
		  { 		     	
			String za1=" = "+MaestroA.rounder(zA*1E18,5)+" x 10";
			String zasup="-9"; 
			String za2 =  " [ nm ]";
			MaestroG.superscripter(za1,zasup,za2,g,font11,headers_left+state.s20+zpostop,rowsa); 
		  }
		  else if(zA==0)  //zero  
		  { 		     	
			String za1=" = "+MaestroA.rounder(zA,3);
			String zasup=""; 
			String za2 =  " [ m ]";
			MaestroG.superscripter(za1,zasup,za2,g,font11,headers_left+state.s20+zpostop,rowsa); 
		  }
		  
		  //------------Ex and Hy
		  
			 
			 rowsa=rowsa+data; rowsa=rowsa+state.s5;
			 String exa_top="  [ V / m ]";
			 g.setColor(Color.red);
			 // Amplitude decays as exp(-alpha z) with z in meters, e.g. Ex = 10, alpha = 0.5, z =
			 // 2 gives 10 x e^-1, about 3.679 V/m.
			 double Exa=state.Ex*Math.exp(-state.alpha*state.zpos[0]*state.wavelength);
			 // E phase at the plane: -beta z + Phix, e.g. beta = 10, z = 0.1 m, Phix = 0.5 gives
			 // -0.5 rad.
			 double phix1=-state.beta*state.zpos[0]*state.wavelength+state.Phix; 
			 String exa_gr="| E"; String exa_bottom="A"; String exa_bottom2=" |";
		     // Magnitude label at x + cells_red1; printdata writes the value further right at x +
		     // cells1.
		     MaestroG.subscripter(exa_gr,exa_bottom,exa_bottom2,g,font11,headers_left+cells_red1,rowsa);
		     printdata(Exa,g,font11,headers_left+cells1,rowsa,exa_top);
		     
		     rowsa=rowsa+data;rowsa=rowsa+state.s2; 
		     // The red icon goes in front of the E_A phase label; this canvas is passed as the
		     // image observer.
		     MaestroG.ImgSubTxt(red_angle," E","A","",g,font11,headers_left+state.s20,rowsa,this);
		     
	  		 exa_gr="  =  "; exa_bottom=""; exa_bottom2=""+MaestroA.rounder(phix1,5)+" [ rad ]";
	  	     MaestroG.subscripter(exa_gr,exa_bottom,exa_bottom2,g,font11,headers_left+cells1,rowsa);
		     
	  	    rowsa=rowsa+data;rowsa=rowsa+state.s2;
	  	   g.setColor(Color.blue);
		 exa_top="  [ A / m ]";
		 // H uses the same decay factor as E, so the two magnitudes keep the ratio Hy / Ex at
		 // every z.
		 double Hya=state.Hy*Math.exp(-state.alpha*state.zpos[0]*state.wavelength);
		 // H phase is the E phase minus state.wave_impedance.Arg2(), e.g. an E phase of -0.5 with
		 // Arg2() = 0.2 gives -0.7 rad.
		 double phiy1=-state.beta*state.zpos[0]*state.wavelength+state.Phix-state.wave_impedance.Arg2(); 
		 exa_gr="| H"; exa_bottom="A"; exa_bottom2=" |";
	     MaestroG.subscripter(exa_gr,exa_bottom,exa_bottom2,g,font11,headers_left+cells_red1,rowsa);
	     printdata(Hya,g,font11,headers_left+cells1,rowsa,exa_top);
	     
	     rowsa=rowsa+data;rowsa=rowsa+state.s2; 
	     // The blue icon marks the H_A phase row, just as the red one marks E.
	     MaestroG.ImgSubTxt(blue_angle," H","A","",g,font11,headers_left+state.s20,rowsa,this);
	     
 		 exa_gr="  =  "; exa_bottom=""; exa_bottom2=""+MaestroA.rounder(phiy1,5)+" [ rad ]";
 	     MaestroG.subscripter(exa_gr,exa_bottom,exa_bottom2,g,font11,headers_left+cells1,rowsa);
	     
	     // This dark red is still the current colour when the plane B tag and z lines are drawn.
	     g.setColor(Color.red.darker());
		  
		  //--------------------------Phase Plane B--------------------------------

		  	headers_left=headers2;
		  	rowsa=rowsA;
		   z_pos=state.zpos[1]; 
		  double zB=z_pos*state.wavelength;
		   // Recomputed for zB, because its text width can differ from zA's.
		   zpostop=fm.stringWidth("zB = "+MaestroA.rounder(z_pos,6)+" \u03BB"+"    ");//width of the z string
		  z_gr="B )"; z_bottom = ""; z_top = "";
	      // The "B )" tag sits s10 left of the column at headers2, while the A tag used the fixed
	      // x s10.
	      MaestroG.subscripterBold(z_gr,z_bottom,z_top,g,state.font12,headers2-state.s10,rowsA);
	      
		  z_gr="z"; z_bottom="B"; z_top=" = "+MaestroA.rounder(z_pos,6);
	      // z_B is drawn in wavelengths at headers_left + s20, as for plane A.
	      MaestroG.subscripterSanSym2(z_gr,z_bottom,z_top," \u03BB",g,font11,headers_left+state.s20,rowsa);

		  // Same unit ranges as for zA; zB = 0 reaches only the final zero branch.
		  if(zB>=1E12) //km
		  { 		     	
			String zb1=" = "+MaestroA.rounder(zB/1E12,1)+" x 10";
			String zbsup="9"; 
			String zb2 =  " [ km ]";
		    MaestroG.superscripter(zb1,zbsup,zb2,g,font11,headers_left+state.s20+zpostop,rowsa); 
		  }
		  else if(zB<1E12&&zB>=1E9) //km
		  { 		     	
			String zb1=" = "+MaestroA.rounder(zB/1E9,1)+" x 10";
			String zbsup="6"; 
			String zb2 =  " [ km ]";
		    MaestroG.superscripter(zb1,zbsup,zb2,g,font11,headers_left+state.s20+zpostop,rowsa); 
		  }
		  else if(zB<1E9&&zB>=1E6) //km
		  { 		     	
			String zb1=" = "+MaestroA.rounder(zB/1E6,1)+" x 10";
			String zbsup="3"; 
			String zb2 =  " [ km ]";
		    MaestroG.superscripter(zb1,zbsup,zb2,g,font11,headers_left+state.s20+zpostop,rowsa); 
		  }
		  else if(zB<1E6&&zB>=1E3) //km
		  { 		     	
			String zb1=" = "+MaestroA.rounder(zB/1E3,3)+"";
			String zbsup=""; 
			String zb2 =  " [ km ]";
		    MaestroG.superscripter(zb1,zbsup,zb2,g,font11,headers_left+state.s20+zpostop,rowsa); 
		  }
		  else if(zB<1E3&&zB>=1)  //meter  
		  { 		     	
			String zb1=" = "+MaestroA.rounder(zB,5)+"";
			String zbsup=""; 
			String zb2 =  " [ m ]";
			MaestroG.superscripter(zb1,zbsup,zb2,g,font11,headers_left+state.s20+zpostop,rowsa); 
		  }
		  else if(zB<1&&zB>=1E-2)  //centimer  
		  { 		     	
			String zb1=" = "+MaestroA.rounder(zB*100,5)+"";
			String zbsup=""; 
			String zb2 =  " [ cm ]";
			MaestroG.superscripter(zb1,zbsup,zb2,g,font11,headers_left+state.s20+zpostop,rowsa); 
		  }
		  else if(zB<1E-2&&zB>=1E-4)   //mm  
		  { 		     	
			String zb1=" = "+MaestroA.rounder(zB*1E3,5)+"";
			String zbsup=""; 
			String zb2 =  " [ mm ]";
			MaestroG.superscripter(zb1,zbsup,zb2,g,font11,headers_left+state.s20+zpostop,rowsa); 
		  }
		  else if(zB<1E-4&&zB>=1E-6)   //micrometer  
		  { 		     	
			String zb1=" = "+MaestroA.rounder(zB*1E6,5)+"";
			String zbsup=""; 
			String zb2 =  " [ "+"\u00B5"+" m ]";
			MaestroG.superscripter(zb1,zbsup,zb2,g,font11,headers_left+state.s20+zpostop,rowsa); 
		  }
		  else if(zB<1E-6&&zB>=1E-9)   //nm  
		  { 		     	
			String zb1=" = "+MaestroA.rounder(zB*1E9,5)+"";
			String zbsup=""; 
			String zb2 =  " [ nm ]";
			MaestroG.superscripter(zb1,zbsup,zb2,g,font11,headers_left+state.s20+zpostop,rowsa); 
		  }
		  else if(zB<1E-9&&zB>=1E-12)  //nm  
		  { 		     	
			String zb1=" = "+MaestroA.rounder(zB*1E12,5)+" x 10";
			String zbsup="-3"; 
			String zb2 =  " [ nm ]";
			MaestroG.superscripter(zb1,zbsup,zb2,g,font11,headers_left+state.s20+zpostop,rowsa); 
		  }
		  else if(zB<1E-12&&zB>=1E-15)  //nm  
		  { 		     	
			String zb1=" = "+MaestroA.rounder(zB*1E15,5)+" x 10";
			String zbsup="-6"; 
			String zb2 =  " [ nm ]";
			MaestroG.superscripter(zb1,zbsup,zb2,g,font11,headers_left+state.s20+zpostop,rowsa); 
		  }
		  else if(zB<1E-15&&zB>0)  //nm  
		  { 		     	
			String zb1=" = "+MaestroA.rounder(zB*1E18,5)+" x 10";
			String zbsup="-9"; 
			String zb2 =  " [ nm ]";
			MaestroG.superscripter(zb1,zbsup,zb2,g,font11,headers_left+state.s20+zpostop,rowsa); 
		  }
		  else if(zB==0)  //zero  
		  { 		     	
			String zb1=" = "+MaestroA.rounder(zB,3);
			String zbsup=""; 
			String zb2 =  " [ m ]";
			MaestroG.superscripter(zb1,zbsup,zb2,g,font11,headers_left+state.s20+zpostop,rowsa); 
		  }
		   
		  //------------Ex and Hy

			 rowsa=rowsa+data;rowsa=rowsa+state.s5; 
			 String exb_top="  [ V / m ]";
			 g.setColor(Color.red);
			 // For example, with alpha = 0 there is no decay, so ExB equals Ex wherever plane B
			 // lies.
			 double ExB=state.Ex*Math.exp(-state.alpha*state.zpos[1]*state.wavelength);
			 double phix1B=-state.beta*state.zpos[1]*state.wavelength+state.Phix; 
			 String exb_gr="| E"; String exb_bottom="B"; String exb_bottom2=" |";
		     MaestroG.subscripter(exb_gr,exb_bottom,exb_bottom2,g,font11,headers_left+cells_red1,rowsa);
		     printdata(ExB,g,font11,headers_left+cells1,rowsa,exb_top);
		     
		     rowsa=rowsa+data;rowsa=rowsa+state.s2; 
		     // The red icon marks the E_B phase row, as in plane A.
		     MaestroG.ImgSubTxt(red_angle," E","B","",g,font11,headers_left+state.s20,rowsa,this);
		     
	  		 exb_gr="  =  "; exb_bottom=""; exb_bottom2=""+MaestroA.rounder(phix1B,5)+" [ rad ]";
	  	     MaestroG.subscripter(exb_gr,exb_bottom,exb_bottom2,g,font11,headers_left+cells1,rowsa);
		     
	  	    g.setColor(Color.blue);
	  	    rowsa=rowsa+data;rowsa=rowsa+state.s2; 
		 String hyb_top="  [ A / m ]";
		 double HyB=state.Hy*Math.exp(-state.alpha*state.zpos[1]*state.wavelength);
		 // Same impedance-angle shift as plane A's H phase, now at zpos[1].
		 double phiy1B=-state.beta*state.zpos[1]*state.wavelength+state.Phix-state.wave_impedance.Arg2(); 
		 exb_gr="| H"; exb_bottom="B"; exb_bottom2=" |";
	     MaestroG.subscripter(exb_gr,exb_bottom,exb_bottom2,g,font11,headers_left+cells_red1,rowsa);
	     printdata(HyB,g,font11,headers_left+cells1,rowsa,hyb_top);
	     
	     rowsa=rowsa+data;rowsa=rowsa+state.s2; 
	     // The blue icon marks the H_B phase row.
	     MaestroG.ImgSubTxt(blue_angle," H","B","",g,font11,headers_left+state.s20,rowsa,this);
	     
 		 exb_gr="  =  "; exb_bottom=""; exb_bottom2=""+MaestroA.rounder(phiy1B,5)+" [ rad ]";
 	     MaestroG.subscripter(exb_gr,exb_bottom,exb_bottom2,g,font11,headers_left+cells1,rowsa);

 	     
//------------------------------------------------------------------------------------------------------
 	    // ------------------------------------Draw title box----------------------------------------
		//-------------------------------------------------------------------------------------------------------------
		    int yrefz=state.s60; 
		    int xzposref=getSize().width/2-state.s1;
		    int gapdata=state.s10; 
		    int downshiftdata=state.s5;
		    String drawtext=" Phasor fields on selected phase planes ";
		   
		   //-------position drawtext
		   g.setColor(Color.black);g.setFont(this.font11);
		   FontMetrics fm2 =  g.getFontMetrics();

		  int textwidth=fm2.stringWidth(drawtext);
		  // Text height is taken as the fixed scaled size s11, not from the font metrics.
		  int textheight=state.s11;
		   //surrounding rectangle lines
		   g.setColor(Color.white);
		   // The box pads the text by gapdata on the left and right and by downshiftdata above and
		   // below; it is filled white and then outlined in black.
		   g.fillRect(xzposref-textwidth/2-gapdata,yrefz-textheight-downshiftdata,textwidth+2*gapdata,textheight+2*downshiftdata);
		   g.setColor(Color.black);
		   g.drawRect(xzposref-textwidth/2-gapdata,yrefz-textheight-downshiftdata,textwidth+2*gapdata,textheight+2*downshiftdata);
		   
		   
		   //surrounding arrow lines, left and right,pointing to left and right
		   int xshift= state.s30;
		   int arrowboxsize= state.s30;
		   // Left line runs xshift pixels out from the box's left edge at the text's middle
		   // height; the right line runs arrowboxsize pixels out from the right edge.
		   g.drawLine(xzposref-textwidth/2-gapdata,yrefz-textheight/2,xzposref-textwidth/2-gapdata-xshift,yrefz-textheight/2);
		   g.drawLine(xzposref-textwidth/2-gapdata+textwidth+2*gapdata,yrefz-textheight/2,xzposref-textwidth/2-gapdata+textwidth+2*gapdata+arrowboxsize,yrefz-textheight/2);
		   // Arrowheads go at the outer ends of the right and left lines, scaled to twice sfactor.
		   MaestroG.drawArrowScaled(xzposref-textwidth/2-gapdata+textwidth+2*gapdata+arrowboxsize,yrefz-textheight/2,3,2*state.sfactor,g);
		   MaestroG.drawArrowScaled(xzposref-textwidth/2-gapdata-xshift,yrefz-textheight/2,4,2*state.sfactor,g);
		   // The text is drawn last, so it sits on top of the white fill.
		   g.drawString(drawtext, xzposref-textwidth/2, yrefz);
		   
	}
	
	/**
	 * Writes value in mantissa x 10^exponent form, with the mantissa rounded to 5 places and
	 * ending as the unit. The tests are separate ifs, but their ranges do not overlap, so a given
	 * value is drawn at most once. Values in [1,100) print plainly, e.g. 3.678794 prints as
	 * 3.67879 [ V / m ]. For example, 2500 falls in [1E3,1E4) and prints as 2.5 x 10^3.
	 */
	public static void printdata(double value, Graphics g, int font, int x1, int y1, String ending){
		  // Any nonzero value under 1E-15 is scaled by 1E16, e.g. 5E-17 prints as 0.5 x 10^-16.
		  if(value<1E-15&&value!=0)
      	   {
      	   String va1="  =  "+MaestroA.rounder(value*1E16,5)+"  x  10";
   			String vasup="-16"; 
   			String va2 = " "+ending;
   		    MaestroG.superscripter(va1,vasup,va2,g, font,x1,y1); 
      	   }
		  
		  
		  // An exact zero gets a literal 0.0 with no exponent.
		  if(value==0)
	      	   {
	      	   String va1="  =  "+"0.0"; 
	   			String vasup=""; 
	   			String va2 = " "+ending;
	   		    MaestroG.superscripter(va1,vasup,va2,g, font,x1,y1); 
	      	   }
	      	   
	      //not zero----------------------------------------
		  if(value>=1E-15&&value<1E-14)
      	   {
      	   String va1="  =  "+MaestroA.rounder(value*1E15,5)+"  x  10";
   			String vasup="-15"; 
   			String va2 = " "+ending;
   		    MaestroG.superscripter(va1,vasup,va2,g, font,x1,y1); 
      	   }
      	   
      	   if(value>=1E-14&&value<1E-13)
      	   {
      	   String va1="  =  "+MaestroA.rounder(value*1E14,5)+"  x  10";
   			String vasup="-14"; 
   			String va2 = " "+ending;
   		    MaestroG.superscripter(va1,vasup,va2,g, font,x1,y1); 
      	   }
      	   
      	   if(value>=1E-13&&value<1E-12)
      	   {
      	   String va1="  =  "+MaestroA.rounder(value*1E13,5)+"  x  10";
   			String vasup="-13"; 
   			String va2 = " "+ending;
   		    MaestroG.superscripter(va1,vasup,va2,g, font,x1,y1); 
      	   }
      	   
      	   if(value>=1E-12&&value<1E-11)
      	   {
      	   String va1="  =  "+MaestroA.rounder(value*1E12,5)+"  x  10";
   			String vasup="-12"; 
   			String va2 = " "+ending;
   		    MaestroG.superscripter(va1,vasup,va2,g, font,x1,y1); 
      	   }
      	   
      	 if(value>=1E-11&&value<1E-10)
      	   {
      	   String va1="  =  "+MaestroA.rounder(value*1E11,5)+"  x  10";
   			String vasup="-11"; 
   			String va2 = " "+ending;
   		    MaestroG.superscripter(va1,vasup,va2,g, font,x1,y1); 
      	   }
      	   
      	if(value>=1E-10&&value<1E-9)
      	   {
      	   String va1="  =  "+MaestroA.rounder(value*1E10,5)+"  x  10";
   			String vasup="-10"; 
   			String va2 = " "+ending;
   		    MaestroG.superscripter(va1,vasup,va2,g, font,x1,y1); 
      	   }
      	   
        if(value>=1E-9&&value<1E-8)
      	   {
      	   String va1="  =  "+MaestroA.rounder(value*1E9,5)+"  x  10";
   			String vasup="-9"; 
   			String va2 = " "+ending;
   		    MaestroG.superscripter(va1,vasup,va2,g, font,x1,y1); 
      	   }
      	   
        if(value>=1E-8&&value<1E-7)
      	   {
      	   String va1="  =  "+MaestroA.rounder(value*1E8,5)+"  x  10";
   			String vasup="-8"; 
   			String va2 = " "+ending;
   		    MaestroG.superscripter(va1,vasup,va2,g, font,x1,y1); 
      	   }
        
        if(value>=1E-7&&value<1E-6)
      	   {
      	   String va1="  =  "+MaestroA.rounder(value*1E7,5)+"  x  10";
   			String vasup="-7"; 
   			String va2 = " "+ending;
   		    MaestroG.superscripter(va1,vasup,va2,g, font,x1,y1); 
      	   }
        
        if(value>=1E-6&&value<1E-5)
      	   {
      	   String va1="  =  "+MaestroA.rounder(value*1E6,5)+"  x  10";
   			String vasup="-6"; 
   			String va2 = " "+ending;
   		    MaestroG.superscripter(va1,vasup,va2,g, font,x1,y1); 
      	   }
        
        if(value >=1E-5&&value<1E-4)
     	   {
     	   String va1="  =  "+MaestroA.rounder(value*1E5,5)+"  x  10";
  			String vasup="-5"; 
  			String va2 = " "+ending;
  		    MaestroG.superscripter(va1,vasup,va2,g, font,x1,y1); 
     	   }
     	   
     	if(value >=1E-4&&value<1E-3)
     	   {
     	   String va1="  =  "+MaestroA.rounder(value*1E4,5)+"  x  10";
  			String vasup="-4"; 
  			String va2 = " "+ending;
  		    MaestroG.superscripter(va1,vasup,va2,g, font,x1,y1); 
     	   }
     	   
     	if(value >=1E-3&&value<1E-2)
     	   {
     	   String va1="  =  "+MaestroA.rounder(value*1E3,5)+"  x  10";
  			String vasup="-3"; 
  			String va2 = " "+ending;
  		    MaestroG.superscripter(va1,vasup,va2,g, font,x1,y1); 
     	   }
     	   
     	if(value >=1E-2&&value<1E-1)
     	   {
     	   String va1="  =  "+MaestroA.rounder(value*1E2,5)+"  x  10";
  			String vasup="-2"; 
  			String va2 = " "+ending;
  		    MaestroG.superscripter(va1,vasup,va2,g, font,x1,y1); 
     	   }
     	   
     	if(value >=1E-1&&value<1E0)
     	   {
     	   String va1="  =  "+MaestroA.rounder(value*1E1,5)+"  x  10";
  			String vasup="-1"; 
  			String va2 = " "+ending;
  		    MaestroG.superscripter(va1,vasup,va2,g, font,x1,y1); 
     	   }
     	   
     	   // Values from 1 up to 100 (this branch and the next) print without an exponent.
     	   if(value >=1E0&&value<1E1)
     	   {
     	   String va1="  =  "+MaestroA.rounder(value,5)+"  ";
  			String vasup=""; 
  			String va2 = " "+ending;
  		    MaestroG.superscripter(va1,vasup,va2,g, font,x1,y1); 
     	   }
     	   
     	if(value >=1E1&&value<1E2)
     	   {
     	   String va1="  =  "+MaestroA.rounder(value,5)+"  ";
  			String vasup=""; 
  			String va2 = " "+ending;
  		    MaestroG.superscripter(va1,vasup,va2,g, font,x1,y1); 
     	   }
     	   
     	// Example: 250 x 1E-2 = 2.5, printed as 2.5 x 10^2.
     	if(value >=1E2&&value<1E3)
     	   {
     	   String va1="  =  "+MaestroA.rounder(value*1E-2,5)+"  x  10";
  			String vasup="2"; 
  			String va2 = " "+ending;
  		    MaestroG.superscripter(va1,vasup,va2,g, font,x1,y1); 
     	   }
     	   
     	if(value >=1E3&&value<1E4)
  	   {
  	     String va1="  =  "+MaestroA.rounder(value*1E-3,5)+"  x  10";
  			String vasup="3"; 
  			String va2 = " "+ending;
  		         MaestroG.superscripter(va1,vasup,va2,g, font,x1,y1); 
  	   }
     	   
     	if(value >=1E4&&value<1E5)
  	   {
  	   String va1="  =  "+MaestroA.rounder(value*1E-4,5)+"  x  10";
  			String vasup="4"; 
  			String va2 = " "+ending;
  		    MaestroG.superscripter(va1,vasup,va2,g, font,x1,y1); 
  	   }		       	   
     	   
     	if(value >=1E5&&value<1E6)
  	    {
  	    String va1="  =  "+MaestroA.rounder(value*1e-5,5)+"  x  10";
  			String vasup="5"; 
  			String va2 = " "+ending;
  		    MaestroG.superscripter(va1,vasup,va2,g, font,x1,y1); 
  	   }		       	   
     	   
     	if(value >=1E6&&value<1E7)
  	   {
  	   String va1="  =  "+MaestroA.rounder(value*1e-6,5)+"  x  10";
  			String vasup="6"; 
  			String va2 = " "+ending;
  		         MaestroG.superscripter(va1,vasup,va2,g, font,x1,y1); 
  	   }		       	   
     	   
     	if(value >=1E7&&value<1E8)
  	   {
  	   String va1="  =  "+MaestroA.rounder(value*1e-7,5)+"  x  10";
  			String vasup="7"; 
  			String va2 = " "+ending;
  		       	  MaestroG.superscripter(va1,vasup,va2,g, font,x1,y1); 
  	   }		      
     	if(value >=1E8&&value<1E9)
  	   {
  	   String va1="  =  "+MaestroA.rounder(value*1e-8,5)+"  x  10";
  			String vasup="8"; 
  			String va2 = " "+ending;
  		           MaestroG.superscripter(va1,vasup,va2,g, font,x1,y1); 
  	   }
     	   
     	if(value >=1E9&&value<1E10)
  	   {
  	   String va1="  =  "+MaestroA.rounder(value*1e-9,5)+"  x  10";
  			String vasup="9"; 
  			String va2 = " "+ending;
  		           MaestroG.superscripter(va1,vasup,va2,g, font,x1,y1);  
  	   }
     	   
     	if(value >=1E10&&value<1E11)
  	   {
  	   String va1="  =  "+MaestroA.rounder(value*1e-10,5)+"  x  10";
  			String vasup="10"; 
  			String va2 = " "+ending;
  		    MaestroG.superscripter(va1,vasup,va2,g, font,x1,y1);  
  	   }
     	   
     	if(value >=1E11&&value<1E12)
  	   {
  	   String va1="  =  "+MaestroA.rounder(value*1e-11,5)+"  x  10";
  			String vasup="11"; 
  			String va2 = " "+ending;
  		    MaestroG.superscripter(va1,vasup,va2,g, font,x1,y1);  
  	   }
     	   
     	if(value >=1E12&&value<1E13)
  	   {
  	   String va1="  =  "+MaestroA.rounder(value*1e-12,5)+"  x  10";
  			String vasup="12"; 
  			String va2 = " "+ending;
  		    MaestroG.superscripter(va1,vasup,va2,g, font,x1,y1);  
  	   }
     	   
     	if(value >=1E13&&value<1E14)
  	   {
  	   String va1="  =  "+MaestroA.rounder(value*1e-13,5)+"  x  10";
  			String vasup="13"; 
  			String va2 = " "+ending;
  		    MaestroG.superscripter(va1,vasup,va2,g, font,x1,y1);  
  	   }
     	   
     	if(value >=1E14&&value<1E15)
  	   {
  	   String va1="  =  "+MaestroA.rounder(value*1e-14,5)+"  x  10";
  			String vasup="14"; 
  			String va2 = " "+ending;
  		    MaestroG.superscripter(va1,vasup,va2,g, font,x1,y1);  
  	   }
     	   
     	if(value >=1E15&&value<1E16)
  	   {
  	   String va1="  =  "+MaestroA.rounder(value*1e-15,5)+"  x  10";
  			String vasup="15"; 
  			String va2 = " "+ending;
  		    MaestroG.superscripter(va1,vasup,va2,g, font,x1,y1);  
  	   }
     	   
     	if(value >=1E16&&value<1E17)
  	   {
  	   String va1="  =  "+MaestroA.rounder(value*1e-16,5)+"  x  10";
  			String vasup="16"; 
  			String va2 = " "+ending;
  		    MaestroG.superscripter(va1,vasup,va2,g, font,x1,y1);  
  	    }
     	   
     	 if(value >=1E17&&value<1E18)
  	   {
  	   String va1="  =  "+MaestroA.rounder(value*1e-17,5)+"  x  10";
  			String vasup="17"; 
  			String va2 = " "+ending;
  		   MaestroG.superscripter(va1,vasup,va2,g, font,x1,y1);  
  	   }
     	   
     	 if(value >=1E18&&value<1E19)
  	   {
  	   String va1="  =  "+MaestroA.rounder(value*1e-18,5)+"  x  10";
  			String vasup="18"; 
  			String va2 = " "+ending;
  		    MaestroG.superscripter(va1,vasup,va2,g, font,x1,y1); 
  	   }
     	   
     	 if(value >=1E19&&value<1E20)
  	   {
  	   String va1="  =  "+MaestroA.rounder(value*1e-19,5)+"  x  10";
  			String vasup="19"; 
  			String va2 = " "+ending;
  		    MaestroG.superscripter(va1,vasup,va2,g, font,x1,y1);  
  	   }
     	   
     	 if(value >=1E20&&value<1E21)
  	   {
  	   String va1="  =  "+MaestroA.rounder(value*1e-20,5)+"  x  10";
  			String vasup="20"; 
  			String va2 = " "+ending;
  		    MaestroG.superscripter(va1,vasup,va2,g, font,x1,y1); 
  	   }
     	   
     	 // At 1E21 and above, the double is joined to the string as it is, so Java's own notation
     	 // appears, e.g. 1.5E21.
     	 if(value >=1E21)
   	   {
   	   String va1="  =  "+value+"";
   			String vasup=""; 
   			String va2 = " "+ending;
   		    MaestroG.superscripter(va1,vasup,va2,g, font,x1,y1); 
   	   }
		  
	}
	
}
