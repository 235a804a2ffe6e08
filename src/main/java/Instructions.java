/*
 * Builds an instructions page on a pale background. It shows a fixed text summary of the module's
 * inputs and displayed outputs, each line marked with a scaled bullet image, plus a credits block
 * near the bottom and a CLOSE button inside a two-ring frame. The constructor loads the bullet
 * before any painting can happen, because drawCanvas positions every bulleted line by the bullet's
 * width and height. Painting goes through an offscreen image that drawCanvas redraws in full each
 * time, and update calls paint directly.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Panel;
import java.awt.RenderingHints;
import java.awt.TextField;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

public class Instructions extends Panel {

    private static final Color bgcolor = new Color(255,255,245);
    public TextField epsilon;
    private Paint paint;
    private Image im;
    private Graphics buf;
    public Button bclose;
    PlaneWave_State state;
    /**
     * This is the bullet image rescaled by state.sfactor. drawCanvas uses its width to indent the
     * text and its height to seat it on the baseline.
     */
    private BufferedImage bullet;


    public Instructions(PlaneWave_State conf) {
        // state must be assigned before getImages runs, because getImages reads state.sfactor.
        state = conf;
        setLayout(null);
        getImages();
        setBackground(bgcolor);
        bclose = new Button("CLOSE");
        bclose.setBackground(new Color(240,240,255));
        bclose.setFont(new Font("SansSerif", Font.PLAIN, state.font12));
        add(bclose);
        int xbu = state.s550;
        int ybu = state.s400 + state.s40;
        int wid = state.s70;
        int hei = state.s27;
        bclose.setBounds(xbu, ybu, wid, hei);
        // AWT paints components added earlier on top, so the button stays above p2 and p2 stays
        // above p. The two panels are one and two pixels larger on every side, so they show as a
        // light grey inner ring and a black outer ring around the button.
        Panel p2 = new Panel();
        p2.setBackground(Color.lightGray);
        add(p2);
        p2.setBounds(xbu - 1, ybu - 1, wid + 2, hei + 2);
        Panel p = new Panel();
        p.setBackground(Color.black);
        add(p);
        p.setBounds(xbu - 2, ybu - 2, wid + 4, hei + 4);
    }

//-----------------------------------------------------------
    private void getImages() {
        try {
            BufferedImage bulleta = ImageIO.read(this.getClass().getResource("bullet.png"));
            // For example, a 12-pixel-wide source with sfactor 1.3 gives 15.6, which the int cast
            // truncates to 15.
            int newW = (int) (state.sfactor * bulleta.getWidth());
            int newH = (int) (state.sfactor * bulleta.getHeight());
            bullet = new BufferedImage(newW, newH, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = bullet.createGraphics();
            // The resize happens by drawing the source into the new image at the target size. The
            // copy is TYPE_INT_RGB, so it has no alpha channel.
            g.drawImage(bulleta, 0, 0, newW, newH, null);
            g.dispose();

        } // fim do try
        catch (IOException ex) {
            // If the read fails, the stack trace is printed and bullet is left unassigned.
            ex.printStackTrace();
        }

    } // fim de getImages()
//--------------------------------------------------------------

    @Override
    public void paint(Graphics g) {
        if (im == null) {
            // The offscreen image is created once, at the panel's size at its first paint, and
            // reused afterwards.
            im = createImage(getSize().width, getSize().height);
            buf = im.getGraphics();
            drawCanvas(buf);
        } else {
            drawCanvas(buf);
        }
        g.drawImage(im, 0, 0, null);
    }

    @Override
    public void update(Graphics g) {
        paint(g);
    }

    public void clear() {
        // Wipes the on-screen area directly, then queues a repaint that copies the buffer back.
        Graphics screen = getGraphics();
        screen.clearRect(0, 0, getSize().width, getSize().height);
        screen.dispose();
        repaint();
    }

//-----------------------------------------------------------------    
    public void drawCanvas(Graphics g) {

// Propriedades de desenhos
        ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        // The buffer is wiped on every call because drawCanvas always redraws the whole page.
        g.clearRect(0, 0, getSize().width - 1, getSize().height - 1);
        g.setColor(Color.black);
        g.drawRect(0, 0, getSize().width - 1, getSize().height - 1);

//---------------     CAMPOS DE ENTRADA     --------------------------------
//--------------------------------------------------------------------        
// Informações gerais
        g.setFont(new Font("SansSerif", Font.BOLD, state.font16));
        g.drawString("Instructions", state.s15, state.s25);
        g.setFont(new Font("SansSerif", Font.PLAIN, state.font14));
        String t1 = "This module can accommodate linearly polarized plane waves in both lossy and lossless media.";
        g.drawString(t1, state.s15, state.s55);
//----------------------------------------------------------------------------
        g.setColor(Color.red);
        g.setFont(new Font("SansSerif", Font.BOLD, state.font15));
        String output = "Input Parameters";
        g.drawString(output, state.s15, state.s95);
        g.setColor(Color.black);
        g.setFont(new Font("SansSerif", Font.PLAIN, state.font14));
        int dy = state.s20;
        String inputText;
        // Each bullet's bottom edge sits on the text baseline (y minus its height), and the text
        // starts just past the bullet's width, so the rows stay aligned at any scale factor.
        g.drawImage(bullet, state.s15, state.s115 - bullet.getHeight(), this);
        // Strings that carry *subscript*, *bold* or *superscript* markers go through
        // STR.displayString, while plain rows further down use drawString.
        inputText = " Constitutive parameters of the medium (\u03b5*subscript*r*end-subscript*, \u03bc*subscript*r*end-subscript*, \u03c3)";
        STR.displayString(inputText, g, state.s15 + bullet.getWidth(), state.s115);
        g.drawImage(bullet, state.s15, state.s115 + dy - bullet.getHeight(), this);
        inputText = " *bold*E*end-bold*-field amplitude, phase, and frequency";
        STR.displayString(inputText, g, state.s15 + bullet.getWidth(), state.s115 + dy);
        g.drawImage(bullet, state.s15, state.s115 + 2 * dy - bullet.getHeight(), this);
        inputText = " Spacing between two selectable windows A and B (at z*subscript*A*end-subscript* and z*subscript*B*end-subscript*)";
        STR.displayString(inputText, g, state.s15 + bullet.getWidth(), state.s115 + 2 * dy);
//-------------------    ----------------------------------------
//-------------------    SAIDAS CALCULADAS -----------------------
        g.setColor(Color.red);
        g.setFont(new Font("SansSerif", Font.BOLD, state.font15));
        output = "Displayed Information";
        // Rows are dy apart starting at s115, so the three input rows end at s115 + 2*dy. The
        // heading at s115 + 4*dy + s40 leaves one empty row plus s40 of space above it. outputTop
        // then places the first output row s20 below the heading.
        g.drawString(output, state.s15, state.s115 + 4 * dy + state.s40);
        g.setColor(Color.black);
        g.setFont(new Font("SansSerif", Font.PLAIN, state.font14));
        int outputTop = state.s115 + 4 * dy + state.s40 + state.s20;

        inputText = " Spatial and temporal variations of *bold*E*end-bold* and *bold*H*end-bold*";
        g.drawImage(bullet, state.s15, outputTop - bullet.getHeight(), this);
        STR.displayString(inputText, g, state.s15 + bullet.getWidth(), outputTop);
        inputText = " Phasor fields *bold*E*end-bold* and *bold*H*end-bold* across selected windows";
        g.drawImage(bullet, state.s15, outputTop + dy - bullet.getHeight(), this);
        STR.displayString(inputText, g, state.s15 + bullet.getWidth(), outputTop + dy);
        inputText = " Wave properties";
        g.drawImage(bullet, state.s15, outputTop + 2 * dy - bullet.getHeight(), this);
        g.drawString(inputText, state.s15 + bullet.getWidth(), outputTop + 2 * dy);
        inputText = " Power flow, including skin depth";
        g.drawImage(bullet, state.s15, outputTop + 3 * dy - bullet.getHeight(), this);
        g.drawString(inputText, state.s15 + bullet.getWidth(), outputTop + 3 * dy);
//-------------------    ----------------------------------------

// Copyright label
        drawCopyRight(g);
    }  // end drawCanvas()
//-----------------------------------------------------------------

    public void drawCopyRight(Graphics g) {
        int dy = state.s20;
        int xi = 0;
        // The credits block is anchored s70 above the bottom edge, so it follows the panel's
        // height. Its three lines sit at yi + dy, yi + 2*dy and yi + 3*dy.
        int yi = getSize().height - state.s70;
        g.setColor(Color.black);
        g.setFont(new Font("SansSerif", Font.PLAIN, state.font14));
        // The metrics are taken after the font is set, so the measured width matches the text as
        // drawn.
        FontMetrics fm = g.getFontMetrics();
        String line = "Applet Design: Alex Sample";
        g.drawString(line, xi + state.s15, yi + dy);
        String platform = "Interactive Java*superscript*TM*end-superscript* platform:  www.fieldsim.example";
        STR.displayString(platform, g, xi + state.s15, yi + 2 * dy);
        // find maxwidth
        String platformPlain = "Interactive JavaTM platform:  www.fieldsim.example";
        int wid = fm.stringWidth(platformPlain) + state.s10;
        line = "All Rights Reserved";
        g.drawString(line, xi + state.s15, yi + 3 * dy);
        // These two lines form the frame's top and right edges. The top runs from the left border
        // to wid + s25, and the right edge then drops 4*dy, just below the third line.
        g.drawLine(xi, yi, xi + wid + state.s25, yi);
        g.drawLine(xi + wid + state.s25, yi, xi + wid + state.s25, yi + 4 * dy);
    } // fim de drawCopyRight()
//-----------------------------------------------------------------
}
