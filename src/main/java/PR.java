/*
 * Builds an input panel with eight numeric text fields in a column, each framed in black, plus an
 * Update button and a slider with arrow marks at both ends. paint draws the matching names and
 * symbols to the left of the fields and the units to their right. Values flow only on demand:
 * typing changes just the text, and pressing Update parses every field into DValue, which getValue
 * returns. setValue writes a number into a field's text without touching DValue. The constructor
 * and paint step rows by the same gap, so each label row sits beside its field.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.KeyboardFocusManager;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JSlider;

public class PR extends Panel implements ActionListener {
 
	protected static final Color bgcolor = new Color(236, 236, 236);
	protected TextField text1[];
    protected Label[] lab1, lab2;
    public Label titlelabel;
    public Button b1;
    public JSlider slider1;
    public int SCROLLMIN = 750, SCROLLMAX = 1001;
    private int SleepTime = 50;
    protected String titulo = "Unknown Title";
    protected String[] nome, unidade;
    protected Font buttonfont, labfont, titlefont;
    /**
     * Holds the values parsed at the last Update, one per field. All are 0.0 until Update is first
     * pressed.
     */
    protected double DValue[];
    protected int indexsize;
    PlaneWave_State state;

    public PR(String titulo, String[] nome, String[] unidade, PlaneWave_State conf) {
        
        setLayout(null);
        state = conf;
        // The constructor places text1[0] through text1[7] explicitly, so nome must have at least
        // eight entries.
        indexsize = nome.length;
        this.titulo = titulo;
        this.nome = new String[indexsize];
        this.unidade = new String[indexsize];
        this.DValue = new double[indexsize];
        text1 = new TextField[indexsize];
        lab1 = new Label[indexsize];
        lab2 = new Label[indexsize];
        Panel pbord;
        for (int i = 0; i < indexsize; i++) {
            this.DValue[i] = 0.0;
            // Every field starts showing 0.0, which matches the 0.0 stored in DValue.
            text1[i] = new TextField("0.0", 8);
        }

        setBackground(bgcolor);
        int buttonfontsize = state.font11;
        int labfontsize = state.font12;
        int titlefontsize = state.font16;
        buttonfont = new Font("SansSerif", Font.PLAIN, buttonfontsize);
        labfont = new Font("SansSerif", Font.PLAIN, labfontsize);
        titlefont = new Font("SansSerif", Font.BOLD, titlefontsize);

//----------------------  CAMPOS DE ENTRADA ----------------------------
        int xlab1 = state.s184;
        int y1 = state.s30;
        int w = state.s60;
        int h = state.s20;
        int gap = state.s25;      // espaçamento entre campos de entrada
        text1[0].setBounds(xlab1, y1, w, h);
        text1[0].setFont(labfont);
        add(text1[0]);

        // Each black panel is one pixel larger on every side and is added after its field. AWT
        // paints earlier-added components on top, so the panel shows only as a one-pixel frame
        // around the field.
        pbord = new Panel();
        pbord.setBackground(Color.black);
        add(pbord);
        pbord.setBounds(xlab1 - 1, y1 - 1, w + 2, h + 2);
        // Field rows step by gap, so with y1 starting at s30, field k has its top at s30 + k*gap.
        y1 = y1 + gap;


        text1[1].setBounds(xlab1, y1, w, h);
        text1[1].setFont(labfont);
        add(text1[1]);

        pbord = new Panel();
        pbord.setBackground(Color.black);
        add(pbord);
        pbord.setBounds(xlab1 - 1, y1 - 1, w + 2, h + 2);


        y1 = y1 + gap;
        text1[2].setBounds(xlab1, y1, w, h);
        text1[2].setFont(labfont);
        add(text1[2]);
        pbord = new Panel();
        pbord.setBackground(Color.black);
        add(pbord);
        pbord.setBounds(xlab1 - 1, y1 - 1, w + 2, h + 2);


        y1 = y1 + gap;
        text1[3].setBounds(xlab1, y1, w, h);
        text1[3].setFont(labfont);
        add(text1[3]);
        pbord = new Panel();
        pbord.setBackground(Color.black);
        add(pbord);
        pbord.setBounds(xlab1 - 1, y1 - 1, w + 2, h + 2);


        y1 = y1 + gap;
        text1[4].setBounds(xlab1, y1, w, h);
        text1[4].setFont(labfont);
        add(text1[4]);
        pbord = new Panel();
        pbord.setBackground(Color.black);
        add(pbord);
        pbord.setBounds(xlab1 - 1, y1 - 1, w + 2, h + 2);


        y1 = y1 + gap;
        text1[5].setBounds(xlab1, y1, w, h);
        text1[5].setFont(labfont);
        add(text1[5]);
        pbord = new Panel();
        pbord.setBackground(Color.black);
        add(pbord);
        pbord.setBounds(xlab1 - 1, y1 - 1, w + 2, h + 2);


        y1 = y1 + gap;
        text1[6].setBounds(xlab1, y1, w, h);
        text1[6].setFont(labfont);
        add(text1[6]);
        pbord = new Panel();
        pbord.setBackground(Color.black);
        add(pbord);
        pbord.setBounds(xlab1 - 1, y1 - 1, w + 2, h + 2);


        y1 = y1 + gap;
        text1[7].setBounds(xlab1, y1, w, h);
        text1[7].setFont(labfont);
        add(text1[7]);
        pbord = new Panel();
        pbord.setBackground(Color.black);
        add(pbord);
        pbord.setBounds(xlab1 - 1, y1 - 1, w + 2, h + 2);


        // The button row sits an extra s3 below the usual gap. Both the button and its frame are
        // then shifted down another s5.
        y1 = y1 + (gap + state.s3);
        b1 = new Button("Update");
        b1.setFont(buttonfont);
        b1.setBackground(Color.white);
        b1.setBounds(xlab1, y1 + state.s5, w, h);
        add(b1);
        pbord = new Panel();
        pbord.setBackground(Color.black);
        add(pbord);
        pbord.setBounds(xlab1 - 1, y1 + state.s5 - 1, w + 2, h + 2);

// SCROLL BAR RATIO
        slider1 = new JSlider(SCROLLMIN, SCROLLMAX);
        // The thumb starts at SCROLLMAX - 1 - SleepTime, which is 1001 - 1 - 50 = 950, inside the
        // range 750 to 1001.
        slider1.setValue(SCROLLMAX - 1 - SleepTime);
        // The slider shares the button's row but sits to its left, spanning x from s7 for a width
        // of s150.
        slider1.setBounds(state.s7, y1 + state.s5, state.s150, state.s15);
        slider1.setBackground(bgcolor);
        add(slider1);

        // Only the button is registered with a listener, so edits to the fields reach DValue only
        // when Update is pressed.
        b1.addActionListener(this);
    } // fim do construtor

//----------------------------------------------------------------    

    @Override
    public void paint(Graphics g) {
        ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        g.clearRect(0, 0, getSize().width - 2, getSize().height);
        int xi = state.s12;
        // Label baselines start at s45 and step by the same gap as the fields, whose tops start at
        // s30 and whose height is s20. Each label baseline therefore falls near the bottom of its
        // field.
        int yi = state.s45;
        int gap = state.s25;
//-----------------------------------------------------------------
        int xi2 = state.s150;
        int xi2u = state.s155;
        int xi2r = state.s170;
        // The x positions form columns: names at xi, symbols at xi2 or xi2u, the equals sign at
        // xi2r, and units at xirlab, to the right of fields that start at s184 and are s60 wide.
        int xirlab = state.s200 + state.s48;

        int inc = state.s10, incCars = state.s11, inclab = state.s14, incAnte = state.s16;

        g.setColor(Color.red.darker());
        String Va = "Input";
        MaestroG.subscripterBold(Va, "", "", g, state.font14, xi, xi + state.s5);
        g.setColor(Color.black);


        Va = "Frequency";
        MaestroG.subscripter(Va, "", "", g, inc, xi, yi);

        g.setColor(Color.black);
        Va = "f";
        MaestroG.subscripterSansItalic(Va, "", "", g, inclab, xi2u, yi);
        Va = "=";
        MaestroG.subscripter(Va, "", "", g, incCars, xi2r, yi);
        Va = "Hz";
        MaestroG.subscripter(Va, "", "", g, incCars, xirlab, yi);

        yi += gap;

        Va = "Conductivity";
        MaestroG.subscripter(Va, "", "", g, inc, xi, yi);

        g.setColor(Color.black);
        Va = "\u03c3"; // sigma
        MaestroG.subscripterSansItalic(Va, "", "", g, inclab, xi2u, yi);
        Va = "=";
        MaestroG.subscripter(Va, "", "", g, incCars, xi2r, yi);
        Va = "S/m";
        MaestroG.subscripter(Va, "", "", g, incCars, xirlab, yi);

        //
        yi += gap;
        Va = "Relative Permittivity";
        MaestroG.subscripter(Va, "", "", g, inc, xi, yi);
        g.setColor(Color.black);
        Va = "\u03b5";
        // Symbols with a subscript start at xi2 rather than xi2u, which leaves room for the
        // subscript before the equals sign at xi2r.
        MaestroG.subscripterSansItalic(Va, "r", "", g,  inclab, xi2, yi);

        Va = "=";
        MaestroG.subscripter(Va, "", "", g, incCars, xi2r, yi);

        //
        yi += gap;
        Va = "Relative Permeability";
        MaestroG.subscripter(Va, "", "", g, inc, xi, yi);
        g.setColor(Color.black);
        Va = "\u03bc"; // mu
        MaestroG.subscripterSansItalicNudge(Va, "r", "", g, inclab, xi2, yi);


        Va = "=";
        MaestroG.subscripter(Va, "", "", g, incCars, xi2r, yi);

        //
        yi += gap;
        Va = "E-field Amplitude (z=0)";
        MaestroG.subscripter(Va, "", "", g, inc, xi, yi);

        g.setColor(Color.black);
        Va = "E";
        MaestroG.subscripterSansItalic(Va, "o", "", g, inclab, xi2, yi);
        Va = "=";
        MaestroG.subscripter(Va, "", "", g, incCars, xi2r, yi);

        Va = "V/m";
        MaestroG.subscripter(Va, "", "", g, incCars, xirlab, yi);

        //
        yi += gap;
        Va = "E-field Phase (z=0)";
        MaestroG.subscripter(Va, "", "", g, inc, xi, yi);

        g.setColor(Color.black);
        Va = "\u03c6";
        MaestroG.subscripterSansItalic(Va, "", "", g,  inclab, xi2u, yi);
        Va = "=";
        MaestroG.subscripter(Va, "", "", g, incCars, xi2r, yi);

        Va = "rad";
        MaestroG.subscripter(Va, "", "", g, incCars, xirlab, yi);
//-----------------------------------------------
        //
        yi += gap;
        Va = "Length Displayed";
        MaestroG.subscripter(Va, "", "", g, inc, xi, yi);
        g.setColor(Color.black);
        Va = "l";
        MaestroG.subscripterSansItalic(Va, "", "", g, incAnte, xi2u, yi);
        Va = "=";
        MaestroG.subscripter(Va, "", "", g, incCars, xi2r, yi);

        Va = "\u03bb";
        // The displayed length is given in wavelengths, so its unit column shows lambda rather
        // than an SI unit.
        MaestroG.subscripterSans(Va, "", "", g, incCars, xirlab, yi);

        //
        yi += gap;
        Va = "[A] & [B] Windows";
        MaestroG.subscripter(Va, "", "", g, inc, xi, yi);
        g.setColor(Color.black);
        Va = "Area";
        MaestroG.subscripterSansItalic(Va, "", "", g, inclab, xi2 - state.s20, yi);

        Va = "=";
        MaestroG.subscripter(Va, "", "", g, incCars, xi2r, yi);

        Va = "m\u00b2";
        MaestroG.subscripter(Va, "", "", g, incCars, xirlab, yi);
        // The last step is s10 shorter than gap, which pulls the animation row upward.
        yi += gap - state.s10;
//------------------------------------------------------------------------------
        g.setColor(Color.black);
        // yianim is the baseline for the slider caption. yi, moved s25 down, is the centre line
        // for the arrow triangles at the slider's two ends.
        int yianim = yi + state.s30;
        yi += state.s25;
        String labanim = "Animation speed";
        MaestroG.subscripter(labanim, "", "", g,  state.s10, state.s40, yianim);
        //-------------------------------------------------------------------------------

        g.setColor(Color.blue.darker()); // para simular o espesso das setas
        // The blue pair points left (dir 2) near the slider's left end, and the red pair points
        // right (dir 1) near its right end.
        drawArrowNew(state.s15, yi, 2, g);
        drawArrowNew(state.s22, yi, 2, g);
        g.setColor(Color.red.darker());
        drawArrowNew(state.s142, yi, 1, g);
        drawArrowNew(state.s149, yi, 1, g);
        // Takes the focus for the slider, unless the user is typing in a field.
        if (!(KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() instanceof TextField))
            slider1.requestFocusInWindow();
    } // fim de paint()
//-----------------------------------------------------------------------

    public void drawArrowNew(int x, int y, int dir, Graphics g) {
        Graphics2D g2 = (Graphics2D) g;

        // For dir 1, the base is s2 right of x, spanning y - s2 to y + s2, and the tip is s7 right
        // of x, so the triangle points right. dir 2 mirrors it to point left. Any other value
        // draws nothing.
        switch (dir) {
            case 1: {
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                        RenderingHints.VALUE_ANTIALIAS_ON);

                Polygon triangle = new Polygon();
                triangle.addPoint(x + state.s2, y - state.s2);
                triangle.addPoint(x + state.s2, y + state.s2);
                triangle.addPoint(x + state.s7, y);
                g.drawPolygon(triangle);
                g.fillPolygon(triangle);
                // Antialiasing is switched off after each triangle, so g is left with antialiasing
                // off when the method returns.
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
                break;
            }
            case 2: {
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                        RenderingHints.VALUE_ANTIALIAS_ON);
                Polygon triangle = new Polygon();
                triangle.addPoint(x - state.s2, y - state.s2);
                triangle.addPoint(x - state.s2, y + state.s2);
                triangle.addPoint(x - state.s7, y);
                g.drawPolygon(triangle);
                g.fillPolygon(triangle);
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
                break;
            }
            default:
        }      // fim do switch
    }  // fim de drawArrowNew
//--------------------------------------------------------------------
    public void actionPerformed(ActionEvent event) {

        if (event.getSource() == b1) {
            // Fields are parsed in index order. A non-numeric entry makes Double.valueOf throw
            // NumberFormatException, so the entries before it are already stored while that entry
            // and the later ones keep their old values.
            for (int i = 0; i < indexsize; i++) {
                this.DValue[i] = Double.valueOf(text1[i].getText()).doubleValue();
            }
        }
    }

    public double getValue(int index) {
        // Returns the value parsed at the last Update, not what the field currently shows. index
        // must lie in 0 to indexsize - 1.
        return DValue[index];
    }

    public synchronized void setValue(double value, int index) {
        // Only the field's text changes here. DValue[index] keeps its old value until Update is
        // pressed and parses this text back.
        text1[index].setText(String.valueOf(value));
    }
} // fim da classe
