/*
 * Holds two sliders that set the positions of planes A and B along the wave, writing them into
 * state.zpos[0] and state.zpos[1] of the shared PlaneWave_State. Both run over 0..1001 in a null
 * layout with fixed bounds from the state's scaled sizes, and each has a label at both ends.
 * Slider A starts at 0 and slider B at 1000. stateChanged turns a slider value into a position,
 * clamping at total_length, and reset puts both planes and sliders back at their ends.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

// Scrollbars

public class PlaneWaveSlidePanel extends Panel implements ChangeListener {

	// Adjust slider scroll ranges
	private int SCROLLMIN=0;
	/**
	 * The top usable value is SCROLLMAX-1 = 1000, which maps to total_length; 1001 can be reached
	 * but is pulled back in stateChanged.
	 */
	private int SCROLLMAX=1001;

	private PlaneWave_State state;
	
	// Define background and text color
 	private static final Color bgcolor = new Color(246,246,246); 
	private static final Color labcolor1 = Color.black;
	private static final Color labcolor2 = Color.red.darker();
	
	// Define fonts
	private Font labelfont;
	private Font labelfont2;
	
	// slider and label declaration
    public JSlider slider1; 
	public Label lab1,lab1a;
    public JSlider slider2; 
	public Label lab2,lab2a;
	
  	public PlaneWaveSlidePanel(PlaneWave_State _state) {
    	state = _state; 
    	setLayout(null);
    	setBackground(bgcolor);
		labelfont = new Font("SansSerif", Font.PLAIN, state.font11); 
		labelfont2 = new Font("SansSerif", Font.BOLD, state.font11); 
 	 
		// Top slider with label on top-left
    	slider1 = new JSlider(SCROLLMIN, SCROLLMAX); 
    	slider1.setValue(SCROLLMIN);
    	slider1.setBackground(bgcolor);
		// Second slider with label at the bottom-left
    	slider2 = new JSlider(SCROLLMIN, SCROLLMAX); 
    	// Plane B starts at the far end, value 1000, matching the position reset gives it.
    	slider2.setValue(SCROLLMAX-1);
    	slider2.setBackground(bgcolor);
		
    	int trim =state.s50;
		setForeground(labcolor1);	
    	lab1= new Label("A",Label.LEFT);
    	lab1a= new Label("A",Label.RIGHT);
    	lab1.setFont(labelfont2); 
    	lab1a.setFont(labelfont2); 
		add(slider1);
		add(lab1);
		add(lab1a);
    	// The slider width and the right-hand label x both subtract trim, so the label stays just
    	// past the slider's right end.
    	slider1.setBounds(state.s75,state.s2,state.s700+state.s45-trim,state.s15);
    	lab1.setBounds(state.s800+state.s35-trim,state.s1,state.s20,state.s15);	lab1.setForeground(labcolor1);
    	lab1a.setBounds(state.s40,state.s1,state.s20,state.s15);	lab1a.setForeground(labcolor1);
		
    	lab2= new Label("B",Label.LEFT);
		lab2.setForeground(labcolor2);	
    	lab2a= new Label("B",Label.RIGHT);
		lab2a.setForeground(labcolor2);	
    	lab2.setFont(labelfont2); 
    	lab2a.setFont(labelfont2); 
		add(slider2);
		add(lab2);
		add(lab2a);
    	slider2.setBounds(state.s75,state.s20,state.s700+state.s45-trim,state.s15);
    	lab2.setBounds(state.s800+state.s35-trim,state.s21,state.s20,state.s15);
    	lab2a.setBounds(state.s40,state.s21,state.s20,state.s15);
		
		// Listeners are added last, so the initial setValue calls fire no events and zpos keeps
		// what the state already holds until a slider moves.
		slider1.addChangeListener(this);
		slider2.addChangeListener(this);	
  	}



	// State change controls     
    public void stateChanged(ChangeEvent evt) {    
		if (evt.getSource() == slider1) {
			SCROLLMAX=slider1.getMaximum();
			SCROLLMIN=slider1.getMinimum();
			// With range 0..1001 a value v maps to total_length - (1000 - v) * total_length /
			// 1000. So v = 0 gives 0, v = 500 gives half, v = 1000 gives total_length, and v =
			// 1001 gives 1.001 times total_length, which takes this branch.
			if((state.total_length-(SCROLLMAX-SCROLLMIN-1-slider1.getValue())*state.total_length/(SCROLLMAX-SCROLLMIN-1))>state.total_length) { 
				state.zpos[0]=state.total_length; 
				// Setting the slider back to 1000 fires stateChanged again, and that call stores
				// total_length through the else branch.
				slider1.setValue(SCROLLMAX-1);
			}
			else {
				state.zpos[0]=state.total_length-(SCROLLMAX-SCROLLMIN-1-slider1.getValue())*state.total_length/(SCROLLMAX-SCROLLMIN-1);
		 	}
		}

		else if (evt.getSource() == slider2) {
			// Slider B uses the same mapping and clamp, writing zpos[1].
			SCROLLMAX=slider2.getMaximum();
			SCROLLMIN=slider2.getMinimum();
			if((state.total_length-(SCROLLMAX-SCROLLMIN-1-slider2.getValue())*state.total_length/(SCROLLMAX-SCROLLMIN-1))>state.total_length) { 
				state.zpos[1]=state.total_length; 
				slider2.setValue(SCROLLMAX-1);
			}
			else {
				state.zpos[1]=state.total_length-(SCROLLMAX-SCROLLMIN-1-slider2.getValue())*state.total_length/(SCROLLMAX-SCROLLMIN-1);
		 	}
		}
		

	}  	
	
	
	/**
	 * Setting slider2 to its maximum, 1001, goes through the clamp in stateChanged, which moves it
	 * to 1000 and writes total_length again; slider1 at 0 writes 0. A setValue that does not
	 * change the value fires no event.
	 */
	public synchronized void reset() {
        state.zpos[0]=0.; 
        state.zpos[1]=1.*state.total_length; 

		slider2.setValue(slider1.getMaximum());
		slider1.setValue(slider2.getMinimum());

	}
		

 }
