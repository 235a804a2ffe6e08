/*
 * Builds a small control panel with a Reset button, a 0..30 slider starting at 9, and two
 * checkboxes that start checked, coloured red and blue. Everything is placed by absolute bounds
 * taken from the shared state's scaled sizes. Painting goes through an off-screen image that
 * drawGraph fills white and marks with a pulse-shaped icon of seven vertical bars, then keyboard
 * focus is handed to the slider. CurrentTime and TotalTime start at 0 and are public.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.KeyboardFocusManager;
import java.awt.Panel;
import java.awt.RenderingHints;
import java.awt.TextField;

import javax.swing.JSlider;

public class Reset extends Panel {

    private static final Color bgcolor = Color.white;
    public Checkbox Ebox;
    public Checkbox Hbox;
	public Button b1;

	public int CurrentTime;
	public int TotalTime;
	
	private Image im;		
	private int SCROLLMIN=0;
	private int SCROLLMAX=30;
	public JSlider slider1; 		
	private Graphics buf;
	PlaneWave_State state;
     	
	
  	public Reset(PlaneWave_State _state) {
		state = _state;
 		setLayout(null);
		setBackground(bgcolor);

    		b1 = new Button("Reset");
    		b1.setBackground(Color.white);
		// The button font size comes from the layout size state.s10, so it scales with the panel.
		b1.setFont(new Font("SansSerif", Font.PLAIN, state.s10));  
    		add(b1);
	    	b1.setBounds(state.s5,state.s25,state.s50,state.s18);
	
		// Define a slider
    		slider1 = new JSlider(SCROLLMIN, SCROLLMAX);     
		slider1.setValue(9);
    		slider1.setBounds(state.s5,state.s5,state.s70,state.s15);
    		slider1.setBackground(Color.white);	
    		add(slider1);	
    		
		// Both checkboxes have empty labels, so only their foreground colours, red and blue, tell
		// them apart.
		Ebox=new Checkbox("", null, true);
		Hbox=new Checkbox("", null, true);				
		Ebox.setBackground(bgcolor); Ebox.setForeground(Color.red);
		Hbox.setBackground(bgcolor); Hbox.setForeground(Color.blue);							
		Ebox.setBounds(state.s5,state.s2,state.s15,state.s20); 
		Hbox.setBounds(state.s65,state.s2,state.s15,state.s20); 
    		CurrentTime=0;
	  	TotalTime=0;

 	}

    /**
     * The off-screen image is created at the panel's size on the first paint and reused; drawGraph
     * redraws it completely each time before it is copied to the screen.
     */
    public void paint(Graphics g) {
		if (im == null) {
	    	im = createImage(this.getSize().width, this.getSize().height);
			buf = im.getGraphics(); 
	    	drawGraph(buf);
		}
		else drawGraph(buf);
		g.drawImage(im,0,0,null);
		// Every paint requests keyboard focus for the slider, so arrow keys keep acting on it
		// after each repaint, unless the user is typing in a text field.
		if (!(KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() instanceof TextField))
			slider1.requestFocusInWindow();
  	}

	public void update(Graphics g) { 
   		// This skips AWT's clear-to-background step, since the buffered image covers the whole
   		// panel anyway.
   		paint(g);
	}
	
		
	// Draw a small pulse-shaped icon of vertical bars beside the slider
 	public void drawGraph(Graphics g) {
		// Clearing to white first removes the previous frame before the bars are redrawn.
		g.setColor(bgcolor); 
    	g.fillRect(0,0,this.getSize().width-1,this.getSize().height-1);

			  
			Graphics2D g2 = (Graphics2D) g;
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);	
			// xstep is the horizontal step between bars, so the icon spans six steps from s80.
			int leftoffset=state.s80, vcoffset=state.s18, xstep=state.s3;
		  		
		    	g.setColor(Color.blue);
			// Bar heights run s2, s7, s10, s11, s10, s7, s2 upward from the baseline vcoffset, so
			// the tallest bar is in the middle and the shape is symmetric.
			g.drawLine(leftoffset,vcoffset,leftoffset,vcoffset-state.s2);				
			leftoffset=leftoffset+xstep;
			g.drawLine(leftoffset,vcoffset,leftoffset,vcoffset-state.s7);				 					 				
			leftoffset=leftoffset+xstep;				
			g.drawLine(leftoffset,vcoffset,leftoffset,vcoffset-state.s10);	
			leftoffset=leftoffset+xstep;			
			g.drawLine(leftoffset,vcoffset,leftoffset,vcoffset-state.s11);	
			leftoffset=leftoffset+xstep;			
			g.drawLine(leftoffset,vcoffset,leftoffset,vcoffset-state.s10);				 					 				
			leftoffset=leftoffset+xstep;				
			g.drawLine(leftoffset,vcoffset,leftoffset,vcoffset-state.s7);	
			leftoffset=leftoffset+xstep;			
			g.drawLine(leftoffset,vcoffset,leftoffset,vcoffset-state.s2);			
	}

 }
