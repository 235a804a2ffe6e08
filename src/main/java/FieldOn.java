/*
 * Draws a small white control strip: a Reset button, two checked checkboxes with no text, and red
 * and blue captions for the E_x(t) and H_y(t) curves painted beside them. Painting is
 * double-buffered. paint renders drawGraph into an offscreen image and copies it to the screen,
 * and update calls paint directly.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Panel;
import java.awt.RenderingHints;

public class FieldOn extends Panel {

    private static final Color bgcolor = Color.white;
    public Checkbox Ebox, Hbox;
    public Button b1;
    public int CurrentTime, TotalTime;
    private Image im;
    private Graphics buf;
    PlaneWave_State state;

    public FieldOn(PlaneWave_State _state) {

        state = _state;
        setLayout(null);
        setBackground(bgcolor);

        b1 = new Button("Reset");
        b1.setBackground(Color.white);
        add(b1);
        b1.setBounds(state.s5, state.s25, state.s50, state.s18);

        Ebox = new Checkbox("", null, true);
        Hbox = new Checkbox("", null, true);
        add(Ebox);
        Ebox.setBackground(bgcolor);
        Ebox.setForeground(Color.red);
        add(Hbox);
        Hbox.setBackground(bgcolor);
        Hbox.setForeground(Color.blue);
        Ebox.setBounds(state.s20, state.s1, state.s20, state.s20);
        Hbox.setBounds(state.s105, state.s1, state.s20, state.s20);

        CurrentTime = 0;
        TotalTime = 0;
        
    }

    @Override
    public void paint(Graphics g) {

        // The offscreen image is created once, at the size the panel has when it is first painted,
        // and is reused afterwards.
        if (im == null) {
            im = createImage(getSize().width, getSize().height);
            buf = im.getGraphics();
            drawGraph(buf);
        } else {
            drawGraph(buf);
        }
        g.drawImage(im, 0, 0, null);

    }

    @Override
    public void update(Graphics g) {
        // Calling paint directly skips the background clear that the default update does, so the
        // buffered frame replaces the old one without flicker.
        paint(g);
    }

    public void drawGraph(Graphics g) {
        g.setColor(bgcolor);
        g.fillRect(0, 0, getSize().width - 1, getSize().height - 1);
        ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);


        g.setColor(Color.red);
        // The caption x positions s41 and s126 sit just right of the checkboxes at s20 and s105,
        // which are s20 wide, so each coloured caption labels its own box.
        MaestroG.subscripterSansItalic3("E", "x", "( t )", g, state.font12, state.s41, state.s14);
        g.setColor(Color.blue);
        MaestroG.subscripterSansItalic3("H", "y", "( t )", g, state.font12, state.s126, state.s14);
    }
} // fim da classe
