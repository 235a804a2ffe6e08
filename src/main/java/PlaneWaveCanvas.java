/*
 * Draws a pseudo-3D picture of a plane wave along z, with the E field on the vertical axis and the
 * H field along an oblique axis, into an off-screen image. plot() copies and scales the samples
 * and derives bounds unless a range setter has fixed them. It then turns every sample into pixel
 * coordinates and calls repaint(). paint() builds the whole picture in the buffer through
 * drawGraph, layering shaded regions, two translucent planes, the zero line, curves, labels and
 * thick stems at the planes. In dynamic mode update() draws over the last frame instead, erasing
 * the previous curves in the background colour from copies saved by push(). Plane positions come
 * from setPlanes and are 0 until it is called.
 */
import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.geom.Line2D;

/**
 *  <B> This class is a canvas which plots a one dimensional wave as it
 *  propogates in some arbitrary direction.
 *
 *  This class plots two quantities electric and magnetic field on the same
 *  graph. In the direction of propogation. The canvas is double buffered and
 *  supports display of axis fixes at (0,0) and some labels and title. </B>
 *
 */
public class PlaneWaveCanvas extends Canvas
{
	/* widget colors */
	private static final Color bgcolor=new Color(255,255,255);
    private static final Color rotorcolor = Color.green;


	/* graph properties */
	private double zmax, zmin, ymax, ymin, xmax, xmin;
	/**
	 * When one of these is true, the matching bound keeps the value given to its setter instead of
	 * being recomputed from the data in plot() and ignition(); reset() clears all six.
	 */
	private boolean IsYRangeMaxSet,IsYRangeMinSet;
	private boolean IsXRangeMaxSet, IsXRangeMinSet;
	private boolean IsZRangeMaxSet, IsZRangeMinSet;
	/**
	 * Pixel half-lengths of the oblique H axis in front of and behind the z axis; ignition()
	 * resets both to 0.55 of half the canvas height.
	 */
	private int Orth_Axis_Front=63, Orth_Axis_Back=63, axis_one_ref;
	private int axis_two_ref, down, down2, LeftMargin, RightMargin;
	private int TopMargin, BottomMargin;
    /**
     * z positions of planes A and B in data units, read by drawPlanes, drawRotor and both
     * shaded-background methods.
     */
    private double [] zpos;
    /**
     * alpha drives the envelope decay exp(-alpha*dz*i) in plot(); skin_depth starts at infinity,
     * so the skin-depth marker test in drawPoints fails until setSkinDepth is called.
     */
    private double alpha, total_length, wavelength, Ex, Hy, skin_depth;
    /**
     * Plane labels, indexed by plane number 0 or 1 in drawPlanes.
     */
    private static final String [] znames = {"A","B"};


	/* size of graph frame */
	private int WIDTH, HEIGHT, VPos = 0; // height=bottom-top,
                                        // width= right-left;

    private int SkinZ1_z, SkinZ1_x, SkinZ2_z, SkinZ2_x;
	/**
	 * X1 and X2 are overwritten by labelDetect on every drawGraph, so values passed to setLabels
	 * for them do not last.
	 */
	private String Z1, Z2, Z3, X1, X2, X3, X4, TITLE, legend1,legend2;

	/* double buffer components */
	private Image im;
	/**
	 * Graphics of the off-screen image, created once in paint() and reused for every later full
	 * redraw.
	 */
	private Graphics buf;

	/* graph fonts */
	private Font TitleFont, LabelFont;

	/* data points - original and pixel equivalents */
	private double [] z, EField_z, HField_z;
	/**
	 * Pixel arrays: Field_zx holds E-curve rows, zy and Field_zy hold H-curve columns and rows,
	 * and Decay1, Decay2 and zy2 hold the envelope curves; the *_old arrays keep the last dynamic
	 * frame for erasing.
	 */
	private int [] Field_zx, Field_zx_old, Decay1, Decay2, Field_zy;
	private int [] Field_zy_old;
	private int [] zx, zx_old, zy, zy_old, zy2;
    private int current_z;

    /**
     * Scale factors applied both to incoming field samples and to the envelope magnitudes in
     * plot(), so curve and envelope stay on the same scale.
     */
    private double H_ratio, E_ratio;
	/**
	 * Sample count; plot() reallocates the current arrays when an incoming array has a different
	 * length.
	 */
	private int N;

	/* graphing axes analysis - across / along flow */
	private static final double theta=3*Math.PI/4;
	/**
	 * At 3*PI/4 the cosine is negative and the sine positive; drawPlanes uses these to skew the
	 * plane outlines.
	 */
	private double sintheta=Math.sin(theta), costheta=Math.cos(theta);
	private boolean IsTraceOn, IsCleanUpOn, IsDynamic;
	private boolean IsPhasorOn, IsSkinDepthOn, IsEon, IsHon;

	/**
	 * Stride between the reference stems in drawRefPoints; it must be positive, since 0 would
	 * never advance the loop.
	 */
	private int nlines=10;		// draw lines every nlines
	/**
	 * costhetanew and sinthetanew (135 degrees) set the H-axis direction in ignition() and in the
	 * shaded backgrounds, while plot() uses its own local 140 degrees.
	 */
	private double angle=135.0, costhetanew, sinthetanew;

    /**
     * Supplies the scaled pixel sizes (the s* fields) and fonts used for every offset on this
     * canvas.
     */
    PlaneWave_State state;

	/** Constructs a new default Canvas object. */
	public PlaneWaveCanvas(PlaneWave_State _state)
	{
		super();
        state=_state;

		TitleFont = new Font("SansSerif",Font.BOLD, state.s11);
		LabelFont = new Font("SansSerif",Font.PLAIN, state.s11);

		N = 360;
		setBackground(bgcolor);
		xmax=2.0;
		xmin=-2.0;
		ymax=2.0;
		ymin=-2.0;
		zmax=1.0;
		zmin=0.0;
        skin_depth=Double.POSITIVE_INFINITY;


        // These state.s63 values are replaced a few lines below by size-based values.
        Orth_Axis_Front = state.s63;
        Orth_Axis_Back = state.s63;
        down = state.s20;
        down2 = state.s10;
        LeftMargin = state.s95;
        RightMargin = state.s80;
        TopMargin = state.s60;
        BottomMargin = state.s60;

        double wvlnanom=1E9;
        alpha=0;
        // vacuum mu0*eps0
        wavelength=1/Math.sqrt(1.1126500560546711e-17)/wvlnanom;
        total_length=1;
        Ex=1.0;
        // vacuum (mu0/eps0)
        Hy=Ex/Math.sqrt(141925.7290817919);

        // Degrees are converted to radians before taking the cosine and sine.
        costhetanew=Math.cos(angle*Math.PI/180);
        sinthetanew=Math.sin(angle*Math.PI/180);

		Z1="0";
		Z2="L";
		Z3="     z";
		X1="  ";
		X2="  ";

		TITLE="  ";

		IsYRangeMaxSet=false;
		IsYRangeMinSet=false;
		IsXRangeMaxSet=false;
		IsXRangeMinSet=false;
		IsTraceOn=false;
		IsCleanUpOn=false;
		IsDynamic=false;
		IsPhasorOn=true;
        IsSkinDepthOn=true;
		IsEon=true;
		IsHon=true;

        // Before the canvas is laid out its size is 0 by 0, so these values come out as 0;
        // ignition() later recomputes the two axis lengths from the real height.
        axis_one_ref=(int) (0.85*getSize().height/2);
        axis_two_ref=(int) (0.85*getSize().height/2);
        Orth_Axis_Front=(int) (0.55*getSize().height/2);
        Orth_Axis_Back=(int) (0.55*getSize().height/2);

        H_ratio=0.6470588235294118;
        E_ratio=0.8823529411764706;

		try
		{
			z = new double[N];
			EField_z = new double[N];
			HField_z = new double[N];
			Field_zx = new int[N];
			Field_zx_old = new int[N];
			Decay1 = new int[N];
			Decay2 = new int[N];
			Field_zy = new int[N];
			Field_zy_old = new int[N];
			zx = new int[N];
			zx_old = new int[N];
			zy = new int[N];
			zy2 = new int[N];
			zy_old = new int[N];
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		// z holds the sample indices 0..N-1 and the fields are zero, so a paint before the first
		// plot() draws flat curves.
		for(int i=0; i<z.length;i++)
		{
			z[i] = i;
			EField_z[i]=0;
			HField_z[i]=0;
			Field_zx[i]=0;
			Field_zx_old[i]=0;
			Decay1[i]=0;
			Decay2[i]=0;
			zx[i]=i;
			zx_old[i]=i;
			zy[i]=i;
			zy_old[i]=i;
			zy2[i]=i;
		}


        // Both planes start at z = 0 until setPlanes is called.
        zpos=new double[2];
        current_z=0;

	}

	/* paint will draw the complete canvas to memory, then do a
	 * final draw to screen */
	public void paint(Graphics g)
	{
		// The image is created on the first paint, when the component can create one; its size is
		// fixed at that moment, so later resizes keep drawing into the first buffer.
		if(im==null)
		{	im = createImage(getSize().width,getSize().height);
			buf = im.getGraphics();
			drawGraph(buf);
		}
		else
		drawGraph(buf);
		// The finished buffer is copied to the screen in a single call, so partial drawing is
		// never shown.
		g.drawImage(im,0,0,null);
	}

	public void drawGraph(Graphics g)
	{
        // When not in dynamic mode the whole area is cleared, which also wipes this frame, so the
        // frame is drawn again after the margin clears.
        g.draw3DRect(0,0, getSize().width-1,getSize().height-1, false);
        if(!IsDynamic)
			g.clearRect(0,0,getSize().width,getSize().height);
		g.clearRect(0,0,LeftMargin-1,getSize().height-1);
		g.clearRect(0,0,getSize().width-1,TopMargin-1);
		g.setColor(Color.black);
		g.draw3DRect(0,0,getSize().width-1,getSize().height-1,false);
			// Order matters: the pale region up to the far plane goes first, then the translucent
			// planes, then the region past the far plane, so the planes sit between the two shaded
			// layers.
			drawDarkBack(g);
			drawPlanes(g);
			drawDarkBack2(g);
	   	labelDetect();

		drawZeroLine(g);

		drawLabels(g);
        // Labels are drawn both before and after the curves so that they end up on top of them.
        drawPoints(g,1);

        drawLabels(g);

        drawRotor(g);

		g.setColor(Color.black);
        // Arrowhead at the right end of the z axis at mid-height: the tip is state.s7 right of a
        // base 2*state.s2 tall, with the shaft drawn from width-s80 to width-s65.
        Polygon poly=new Polygon();
        poly.addPoint(getSize().width-state.s65+state.s7,getSize().height/2);
        poly.addPoint(getSize().width-state.s65,getSize().height/2-state.s2);
        poly.addPoint(getSize().width-state.s65,getSize().height/2+state.s2);
        g.drawPolygon(poly);
        g.fillPolygon(poly);
		g.drawLine(getSize().width-state.s80, getSize().height/2,
		getSize().width-state.s65,getSize().height/2);
	}

	/**
	 * Recomputes the layout sizes from the current canvas size and remaps the stored data to
	 * pixels using the 135-degree H direction, without touching the envelopes or calling repaint.
	 * WIDTH and HEIGHT are set only here, and the update clip and drawPlanes depend on them.
	 */
	public synchronized void ignition()
	{
		Orth_Axis_Front = (int) (0.55*getSize().height/2);
		Orth_Axis_Back = (int) (0.55*getSize().height/2);
		VPos = getSize().height - BottomMargin;
		WIDTH = getSize().width - LeftMargin - RightMargin;
		HEIGHT = VPos - TopMargin;
		N = z.length;

		// set up bounds in data co-ordinates based on user input
		if(!IsXRangeMaxSet)
			xmax=MaestroA.getMax(EField_z);
		if(!IsXRangeMinSet)
			xmin=MaestroA.getMin(EField_z);
		if(!IsYRangeMaxSet)
			ymax=MaestroA.getMax(HField_z);
		if(!IsYRangeMinSet)
			ymin=MaestroA.getMin(HField_z);
		if(!IsZRangeMaxSet)
			zmax=z[z.length-1];
		if(!IsZRangeMinSet)
			zmin=z[0];

		MaestroA.confiner(z, zmax, zmin);
		MaestroA.confiner(HField_z, ymax, ymin);
		MaestroA.confiner(EField_z, xmax, xmin);

		// Translate axis from data co-ordinate to pixel position along axis
		for(int i=0; i<zx.length; i++)
		{
			// The right edge is paired with zmax and the left edge with zmin; for E the top margin
			// is paired with xmax and the bottom with xmin.
			zx[i] = (int) MaestroA.mapper(z[i], getSize().width-RightMargin,
			LeftMargin,zmax,zmin);
			Field_zx[i] = (int) MaestroA.mapper(EField_z[i], TopMargin,
				getSize().height-BottomMargin,xmax,xmin);

			// H is drawn along the oblique axis: the cosine part shifts the column away from the
			// sample's z column, and the sine part sets the row, with ymin and ymax passed in
			// reverse order compared with E.
			zy[i]=   zx[i] + (int) MaestroA.mapper(costhetanew*HField_z[i],
					Orth_Axis_Front,
					-Orth_Axis_Back, ymax, ymin);
			Field_zy[i]=(int) MaestroA.mapper(sinthetanew*HField_z[i],
				TopMargin,getSize().height-BottomMargin,ymin,ymax);
		}
	}

    /**
     * Draws a thick stem at each plane from the E and H curves to the zero row.
     */
    private synchronized void drawRotor(Graphics g){
        g.setColor(rotorcolor);
        int ref;
        for(int i=0;i<2;i++){

            // Index of the plane's sample: its offset from zmin times sample count over the z span.
            // With 360 samples, a span of 0 to 1 and a plane at 0.5, ref is 180. An equal zmax and
            // zmin divides by zero; the double result then casts to a large int or to 0, and the
            // two clamps below keep it inside the arrays.
            ref=(int)((zpos[i]-zmin)*zx.length/(zmax-zmin));
            if(ref>=zx.length) ref=zx.length-1;
            if(ref<0) ref=0;

            
            // Pixel row of E = 0, the same row drawZeroLine uses, where both stems end.
            int y1=(int)MaestroA.mapper(0,TopMargin,VPos,xmax,xmin);
            // Maps z[ref] the same way zx[ref] is mapped, so the stem runs vertically from the
            // curve point to the zero row at the plane's column.
            int x2=(int)MaestroA.mapper(z[ref],getSize().width-RightMargin,
                LeftMargin,zmax,zmin);
            if(IsEon)
                drawLineThick(g, zx[ref], Field_zx[ref],
                    x2, y1, 3, Color.red.brighter());

            // The same column is recomputed for the H stem, which starts from the projected H
            // point zy[ref], Field_zy[ref].
            x2=(int)MaestroA.mapper(z[ref],getSize().width-RightMargin,
				LeftMargin,zmax,zmin);
            if(IsHon)
                drawLineThick(g, zy[ref], Field_zy[ref], x2,y1,
                    3,Color.blue.brighter());
        }


    }

    /**
     * For each plane, draws a parallelogram at 10% opacity centred on the plane's column at the
     * zero row, then its letter, outline, cross lines at 50%, a dashed drop line below the axis
     * and a z_A or z_B label. Two fixed axis sketches follow at positions taken only from state
     * sizes.
     */
    private synchronized void drawPlanes(Graphics g){
        Graphics2D g2=(Graphics2D)g;
        int rule=AlphaComposite.SRC_OVER;

        int [] x=new int[4];
        int [] y=new int[4];

        for(int i=0;i<2;i++){
            float alpha=.1f;

            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);

            g2.setComposite(AlphaComposite.getInstance(rule,alpha));
            int x1=(int)MaestroA.mapper(zpos[i], getSize().width-RightMargin,
                LeftMargin,zmax,zmin);
            int y2=(int)MaestroA.mapper(0, TopMargin,
                getSize().height-BottomMargin, xmax,xmin);

            x[0]=x1+ (int)(costheta*Orth_Axis_Front);
            x[1]=x[0];
            x[2]=x1 - (int)(costheta*Orth_Axis_Back);
            x[3]=x[2];

            // The vertical extent is 9/20 of HEIGHT above and below the skewed corners; HEIGHT is
            // 0 until ignition() runs, which flattens each plane to a slanted line.
            y[0]=y2 + (int)(sintheta*Orth_Axis_Front)+9*HEIGHT/20;
            y[1]=y2 + (int)(sintheta*Orth_Axis_Front)-9*HEIGHT/20;
            y[2]=y2 - (int)(sintheta*Orth_Axis_Back)-9*HEIGHT/20;
            y[3]=y2 - (int)(sintheta*Orth_Axis_Back)+9*HEIGHT/20;


            g.setColor(Color.lightGray);
            g.fillPolygon(x,y,4);

            // Full opacity is restored before the text so the plane letters are not faded.
            g2.setComposite(AlphaComposite.getInstance(rule,1.0f));

            if(i==0) g.setColor(Color.black);
            else g.setColor(Color.red.darker());
            g.setFont(TitleFont);

            if(i==0)
                g.drawString(znames[i],x1+state.s35, BottomMargin-state.s5);
            else g.drawString(znames[i],x1+state.s45, BottomMargin+state.s5);

            g.setColor(bgcolor.darker());
            g.drawPolygon(x,y,4);

            g2.setComposite(AlphaComposite.getInstance(rule,.5f));

            g.drawLine(x[0], (y[0]+y[1])/2, x[2], (y[2]+y[3])/2);
            g.drawLine((x[0]+x[2])/2, (y[1]+y[2])/2, (x[0]+x[2])/2,
                (y[0]+y[3])/2);

            float[] dots = {3, 3};

            // Dash pattern of 3 on and 3 off; the solid stroke is restored afterwards because
            // Graphics2D state carries over to all later drawing on the same buffer.
            g2.setStroke(new BasicStroke(1, BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_MITER, 10, dots, 0));

            g.drawLine((x[0]+x[2])/2, (y[0]+y[3])/2, (x[0]+x[2])/2,
                VPos+down2);

            g2.setStroke(new BasicStroke(1, BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_MITER));

            g2.setComposite(AlphaComposite.getInstance(rule,.9f));

            if(i==0){
                g.setColor(Color.black);
                MaestroG.subscripterCompact("z","A","",g,
                    state.font11,
                (x[0]+x[2])/2-state.s4, this.getSize().height-state.s16);
            }
            else if(i==1){
                g.setColor(Color.red.darker());
                MaestroG.subscripterCompact("z","B","",g,
                    state.font11,
                (x[0]+x[2])/2-state.s4, this.getSize().height-state.s6);
            }

        }


        // Left sketch: a slanted line and a vertical line, each with a filled arrowhead, at fixed
        // coordinates not tied to the data.
        x[0]=state.s28;
        x[1]=state.s28;
        x[2]=state.s162;
        x[3]=state.s162;

        y[0]=state.s300+state.s45;
        y[1]=state.s139;
        y[2]=state.s5;
        y[3]=state.s200+state.s11;

        g.setColor(Color.black);
        g2.setComposite(AlphaComposite.getInstance(rule,.9f));
        g.drawLine(x[0]-state.s7, (y[0]+y[1])/2+state.s7, x[2], (y[2]+y[3])/2);
        g.drawLine((x[0]+x[2])/2, (y[1]+y[2])/2-state.s10, (x[0]+x[2])/2,
            (y[0]+y[3])/2);
        // Upward arrowhead state.s7 above the top of the vertical line.
        Polygon poly=new Polygon();
        poly.addPoint((x[0]+x[2])/2, (y[1]+y[2])/2-state.s17);
        poly.addPoint((x[0]+x[2])/2+state.s2, (y[1]+y[2])/2-state.s10);
        poly.addPoint((x[0]+x[2])/2-state.s2, (y[1]+y[2])/2-state.s10);
        g.drawPolygon(poly);
        g.fillPolygon(poly);

        int px=x[0]-state.s7;
        int py=(y[0]+y[1])/2+state.s7;
        // Arrowhead at the lower-left end of the slanted line.
        Polygon poly2=new Polygon();
        poly2.addPoint(px, py);
        poly2.addPoint(px+state.s7, py-state.s3);
        poly2.addPoint(px+state.s3, py-state.s7);
        g.drawPolygon(poly2);
        g.fillPolygon(poly2);

        // Right sketch uses the same rows but has no arrowheads.
        x[0]=state.s700+state.s33-state.s50;
        x[1]=state.s700+state.s33-state.s50;
        x[2]=state.s800+state.s67-state.s50;
        x[3]=state.s800+state.s67-state.s50;


        y[0]=state.s300+state.s45;
        y[1]=state.s139;
        y[2]=state.s5;
        y[3]=state.s200+state.s11;

        g.setColor(Color.black);
        g2.setComposite(AlphaComposite.getInstance(rule,.9f));
        g.drawLine(x[0], (y[0]+y[1])/2, x[2], (y[2]+y[3])/2);
        g.drawLine((x[0]+x[2])/2, (y[1]+y[2])/2, (x[0]+x[2])/2,
            (y[0]+y[3])/2);

    }


	/**
	 * Type 1 draws the current frame; type 2 redraws the previous frame's curves in the background
	 * colour so that update() can erase them in dynamic mode.
	 */
	private synchronized void drawPoints(Graphics g, int type)
	{
		Graphics2D g2=(Graphics2D)g;
		switch(type)
		{
		case 1:
			// Trace mode draws only the two raw curves, with no envelopes, markers or stems.
			if(IsTraceOn)
			{	g.setColor(Color.green);
				g.drawPolyline(zx,Field_zx,zx.length);
				g.setColor(Color.orange);
				g.drawPolyline(zy,Field_zy,zy.length);
				g.setColor(Color.black);
			}
			else
			{

                        // Skin-depth marker: a line from a fixed point to the skin-depth column, a
                        // dashed drop below the axis, and a label showing skin_depth/wavelength
                        // through MaestroA.rounder with 4 and the lambda sign, e.g. 0.05/0.2 gives
                        // 0.25.
                        SkinZ1_z=state.s95;
                        SkinZ1_x=state.s73;
                        SkinZ2_z=(int)MaestroA.mapper(skin_depth,
                            getSize().width-RightMargin,
                            LeftMargin,zmax,zmin);
                        SkinZ2_x=state.s175;

            // Shown only when the skin depth is shorter than the drawn length
            // total_length*wavelength; the default infinity never passes.
            if(skin_depth<total_length*wavelength  && IsSkinDepthOn){
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                    RenderingHints.VALUE_ANTIALIAS_ON);
						g.setColor(new Color(0, 200, 0));
                        g.drawLine(SkinZ1_z, SkinZ1_x, SkinZ2_z, SkinZ2_x);
                        float[] dots2 = {10, 10};
                        g2.setStroke(new BasicStroke(1, BasicStroke.CAP_BUTT,
				            BasicStroke.JOIN_MITER, 10, dots2, 0));
                        g.drawLine(SkinZ2_z,SkinZ2_x,SkinZ2_z,
                            VPos+down+state.s5);
                        g2.setStroke(new BasicStroke(1, BasicStroke.CAP_BUTT,
				            BasicStroke.JOIN_MITER));
                        g.setColor(Color.green.darker());
                        MaestroG.subscripterSansFrontBack(
                            "\u03B4","s",
                            " = "+MaestroA.rounder(skin_depth/wavelength,4),
                            " \u03BB",g,
                            state.font12,SkinZ2_z-state.s6,
                            VPos+state.s17+down);

            }

				g.setColor(Color.lightGray);
                g.drawLine(LeftMargin-state.s5, VPos+down2-state.s2 ,
            getSize().width-RightMargin+state.s6, VPos+down2-state.s2);


                // Envelope curves are drawn before the field curves so the fields sit on top, with
                // a colour swatch and legend for each at the top of the canvas.
                if(IsPhasorOn){
                    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                        RenderingHints.VALUE_ANTIALIAS_ON);
                    g.setColor(Color.orange);
                    g.drawPolyline(zx,Decay1,zx.length);
                    g.fillRect(getSize().width/2-state.s120, state.s7,
                        state.s30, state.s3);
					g.setColor(Color.red);
                    legend1="E-phasor Magnitude";
                    MaestroG.subscripter(legend1,"","",g,state.font11,
                        getSize().width/2-state.s80,state.s13);

                    g.setColor(Color.magenta);
                    g.drawPolyline(zy2,Decay2,zx.length);
                    g.fillRect(getSize().width/2+state.s50, state.s7,
                        state.s30, state.s3);
					g.setColor(Color.blue);
                    legend1="H-phasor Magnitude";
                    MaestroG.subscripter(legend1,"","",g,state.font11,
                        getSize().width/2+state.s90,state.s13);
                }

				g.setColor(Color.black);
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                    RenderingHints.VALUE_ANTIALIAS_OFF);


                // Antialiasing is turned off for the main curves and then back on for the
                // reference stems.
                if(IsEon) g.drawPolyline(zx,Field_zx,zx.length);
				if(IsHon) g.drawPolyline(zy,Field_zy,zx.length);


                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                    RenderingHints.VALUE_ANTIALIAS_ON);
				drawRefPoints(g);

				g.setColor(Color.black);

			}
			break;
		case 2:
			g.setColor(bgcolor);
			if(IsEon) g.drawPolyline(zx_old,Field_zx_old,zx_old.length);
			if(IsHon) g.drawPolyline(zy_old,Field_zy_old,zy_old.length);
			break;
		}
	}

	/**
	 * Draws a stem from every nlines-th curve point down to the zero row at that sample's column;
	 * 360 samples with nlines 10 give 36 stems per field.
	 */
	private synchronized void drawRefPoints(Graphics g)
	{
        int y3;
        y3=(int)MaestroA.mapper(0, TopMargin, VPos, xmax, xmin);
		for(int i=0; i<zx.length; i+=nlines)
		{
			g.setColor(Color.red);
            int x2=(int)MaestroA.mapper(z[i], getSize().width-RightMargin,
				LeftMargin,zmax,zmin);
            if(IsEon) g.drawLine(zx[i], Field_zx[i], x2, y3);

			g.setColor(Color.blue);
            x2=(int)MaestroA.mapper(z[i], getSize().width-RightMargin,
				LeftMargin,zmax,zmin);
            if(IsHon) g.drawLine(zy[i], Field_zy[i], x2, y3);
		}
	}

	/**
	 * Draws a round-capped line of width wd in colour c and then resets the stroke to width 1; the
	 * paint and antialias hint stay set for later drawing.
	 */
	private void drawLineThick(Graphics g, double x1, double y1,
									double x2, double y2, int wd, Color c)
	{
		Graphics2D g2=(Graphics2D)g;
		g2.setPaint(c);
		g2.setStroke(new BasicStroke(wd, BasicStroke.CAP_ROUND,
						BasicStroke.JOIN_ROUND));
		g2.setRenderingHint (RenderingHints.KEY_ANTIALIASING,
						RenderingHints.VALUE_ANTIALIAS_ON);
		g2.draw (new Line2D.Double (x1, y1, x2, y2));
		g2.setStroke(new BasicStroke(1));
	}


	private void labelDetect()
	{
        X1="E (x, t)";
        X2="H (y, t)";
        X3="_";
        X4="|";
	}

	private void drawLabels(Graphics g)
	{
		g.setFont(LabelFont);
		FontMetrics fm=g.getFontMetrics();

		g.setColor(Color.black);
        MaestroG.subscripter(Z1,"","",g,
            state.font12, LeftMargin-state.s3,
            VPos+fm.getHeight()+state.s1+down2+state.s5);
        String s;
         // s is used only to measure the width that centres the length label on the right axis
         // end; the drawn value goes through MaestroA.rounder with 6.
         s=Z2+" = "+total_length+" \u03BB";
        MaestroG.subscripterSansItalic6("l","",
            " = "+MaestroA.rounder(total_length,6)," \u03BB",g,
            state.font12,
            getSize().width-RightMargin-fm.stringWidth(s)/2+state.s1,
            VPos+fm.getHeight()+state.s1+down2+state.s5);

		g.setFont(LabelFont);
		g.setColor(Color.red);
		g.drawString(Z3, getSize().width-RightMargin+state.s15,
			getSize().height/2);

		g.setColor(Color.red);
		MaestroG.subscripterSansItalic3("E","x","( t )",g,
            state.font12,
			LeftMargin-state.s40-state.s5,TopMargin+state.s10);

		g.setColor(Color.blue);
		// Because cos(3*PI/4) is negative, subtracting moves the label down: with Orth_Axis_Back
		// 100 the offset is -56, so y becomes height/2+56.
		MaestroG.subscripterSansItalic3("H","y","( t )",g,
            state.font12,state.s6,
            getSize().height/2-((int)(4*(Orth_Axis_Back*costheta)/5)));

		// Tick marks at both ends of the z axis.
		g.setColor(Color.gray);
		g.drawString(X4, LeftMargin-state.s1, VPos+state.s2+down2);

		g.drawString(X4, getSize().width-RightMargin
		-fm.stringWidth(X4)/2, VPos+state.s2+down2);

		g.setColor(Color.black);
		g.setFont(TitleFont);
		g.drawString(TITLE, LeftMargin+state.s2,
		 TopMargin-fm.getHeight()/2);
	}

	private void drawZeroLine(Graphics g)
	{
        // Row where E = 0, spanning the plot width inset by state.s1 on each side.
        int y1=(int)MaestroA.mapper(0, TopMargin, VPos, xmax, xmin);
		g.setColor(Color.red);

        g.drawLine(LeftMargin+state.s1, y1, getSize().width-RightMargin-state.s1,y1);
	}

	/**
	 * Unlocks every bound so the next plot() or ignition() recomputes it from the data; the bound
	 * values themselves stay as they are until then.
	 */
	public synchronized void reset()
	{
		IsYRangeMaxSet=false;
		IsYRangeMinSet=false;
		IsXRangeMaxSet=false;
		IsXRangeMinSet=false;
		IsZRangeMinSet=false;
        IsZRangeMaxSet=false;
		IsTraceOn=false;
		IsCleanUpOn=false;
	}

	/**
	 * Asks the next dynamic update() to clear the whole canvas once and redraw the labels.
	 */
	public synchronized void cleanUp()
	{
		IsCleanUpOn=true;
	}

	/**
	 * Range setters only store values; the pixels change at the next plot() or ignition().
	 */
	public synchronized void setYRangeMax(double datamax)
	{
		ymax=datamax;
		IsYRangeMaxSet=true;
	}

	public synchronized void setYRangeMin(double datamin)
	{
		ymin=datamin;
		IsYRangeMinSet=true;
	}

	public synchronized void setZRangeMax(double datamax)
	{
		zmax=datamax;
        IsZRangeMaxSet=true;
	}

	public synchronized void setZRangeMin(double datamin)
	{
		zmin=datamin;
        IsZRangeMinSet=true;
	}

	public synchronized void setXRangeMax(double datamax)
	{
		xmax=datamax;
		IsXRangeMaxSet=true;
	}

	public synchronized void setXRangeMin(double datamin)
	{
		xmin=datamin;
		IsXRangeMinSet=true;
	}

	/**
	 * clean_memory zeroes the saved rows, so the next erase pass draws along pixel row 0 instead
	 * of over the last curve.
	 */
	public synchronized void setTrace(boolean on)
	{
		IsTraceOn=on;
		clean_memory();
	}

	public synchronized void setDynamics(boolean on)
	{
		IsDynamic=on;
	}

	/**
	 * In non-dynamic mode this defers to paint(), which redraws everything from the buffer. In
	 * dynamic mode it draws straight onto g over the previous frame: it erases the old curves
	 * (unless trace is on), redraws the current ones, planes and stems, then saves this frame with
	 * push() for the next erase.
	 */
	public void update(Graphics g)
	{
		if(!IsDynamic)
		{
			paint(g);
			return;
		}
		if(IsDynamic && IsTraceOn)
			g.clipRect(LeftMargin+1,TopMargin+1,WIDTH-1,HEIGHT-1);
		if(IsCleanUpOn)
		{
			g.clearRect(0,0,getSize().width, getSize().height);
			IsCleanUpOn=false;
			drawLabels(g);
		}
		drawZeroLine(g);
        if(!IsTraceOn) drawPoints(g,2);
		drawPoints(g,1);
        drawPlanes(g);
        drawRotor(g);

		push();
	}

	/**
	 * field_z1 and field_z2 must be at least as long as data_z. After scaling the fields and
	 * fixing the bounds, this fills every pixel array, including the decaying envelopes, then
	 * schedules a repaint. The *_old arrays are not resized here; push() and clean_memory() do
	 * that.
	 */
	public synchronized void plot(double[] data_z, double[] field_z1,
		double[] field_z2)
	{
		if(N != data_z.length)
		{
			N = data_z.length;
			z = new double[N];
			EField_z = new double[N];
			HField_z = new double[N];
			zx = new int[N];
			zy = new int[N];
			Field_zx = new int[N];
			Decay1 = new int[N];
			Decay2 = new int[N];
			Field_zy = new int[N];
			zy2 = new int[N];
		}
		for(int i=0; i<N; i++)
		{
			z[i] = data_z[i];
			EField_z[i] = field_z1[i]*this.E_ratio;
			HField_z[i] = field_z2[i]*this.H_ratio;
		}
		N = z.length;

		// get bounds in data co-ordinates
		if(!IsXRangeMaxSet)
			xmax=MaestroA.getMax(EField_z);
		if(!IsXRangeMinSet)
			xmin=MaestroA.getMin(EField_z);
		if(!IsYRangeMaxSet)
			ymax=MaestroA.getMax(HField_z);
		if(!IsYRangeMinSet)
			ymin=MaestroA.getMin(HField_z);
		if(!IsZRangeMaxSet)
			zmax=z[z.length-1];
		if(!IsZRangeMinSet)
			zmin=z[0];

		MaestroA.confiner(z, zmax, zmin);
		MaestroA.confiner(HField_z, ymax, ymin);
		MaestroA.confiner(EField_z, xmax, xmin);

		// Physical sample spacing: total_length wavelengths over the sample count, e.g. 1*0.3/360
		// is about 0.000833.
		double dz=total_length*wavelength/zx.length;

        // This local angle shadows the field, so plot() projects H at 140 degrees while ignition()
        // uses 135.
        double angle=140.0;
        double ct=Math.cos(angle*Math.PI/180);
        double st=Math.sin(angle*Math.PI/180);

		// translate from data co-ordinates to real axis co-ordinates
		for(int i=0; i<zx.length; i++)
		{
			// With alpha 10, sample 180 and dz 0.000833 the factor is exp(-1.5), about 0.223; with
			// alpha 0 the envelopes stay at Ex and Hy.
			double El_mag=(Ex*Math.exp(-alpha*dz*i));
			double Hl_mag=(Hy*Math.exp(-alpha*dz*i));
			zx[i] = (int) MaestroA.mapper(z[i], getSize().width-RightMargin,
				LeftMargin,zmax,zmin);
			Field_zx[i] = (int) MaestroA.mapper(EField_z[i], TopMargin,
				getSize().height-BottomMargin,xmax, xmin);
			// The envelope gets the same E_ratio as the curve, so both share the xmax/xmin scale.
			Decay1[i] = (int) MaestroA.mapper(El_mag*E_ratio,
                TopMargin, getSize().height-BottomMargin,xmax, xmin);

			zy[i]=   zx[i] + (int) MaestroA.mapper(ct*HField_z[i],
            Orth_Axis_Front, -Orth_Axis_Back, ymax, ymin);
			Field_zy[i]=(int) MaestroA.mapper(st*HField_z[i],
				TopMargin,getSize().height-BottomMargin,ymin,ymax);
			zy2[i]=   zx[i] + (int) MaestroA.mapper(ct*Hl_mag*H_ratio,
            Orth_Axis_Front, -Orth_Axis_Back, ymax, ymin);
			Decay2[i]=(int) MaestroA.mapper(st*Hl_mag*H_ratio,
				TopMargin,getSize().height-BottomMargin,ymin,ymax);
		}
		repaint();
	}

	/**
	 * Copies the current pixel coordinates into the *_old arrays, first resizing them if the
	 * sample count changed, so the next type-2 pass erases exactly this frame.
	 */
	private synchronized void push()
	{
		if(zx.length != zx_old.length)
		{
			zx_old = new int[zx.length];
			zy_old = new int[zx.length];
			Field_zx_old = new int[zx.length];
			Field_zy_old = new int[zx.length];
		}
		for(int i=0;i<zx.length;i++)
		{
            zx_old[i]=zx[i];
            zy_old[i]=zy[i];
            Field_zx_old[i]=Field_zx[i];
            Field_zy_old[i]=Field_zy[i];
		}
	}

	/**
	 * Like push(), but the saved field rows are zeroed instead of copied.
	 */
	private void clean_memory()
	{
		if(zx.length != zx_old.length)
		{
			zx_old = new int[zx.length];
			zy_old = new int[zx.length];
			Field_zx_old = new int[zx.length];
			Field_zy_old = new int[zx.length];
		}
		for(int i=0;i<zx.length;i++)
		{
            zx_old[i]=zx[i];
            zy_old[i]=zy[i];
            Field_zx_old[i]=0;
            Field_zy_old[i]=0;
		}
	}

	public synchronized void setTitle(String title)
	{

		TITLE=title;

	}

	/** Set up labels for all the four axis */
	public synchronized void setLabels(String label1, String label2, String
                                       label3, String label4)
	{
		Z1=label1;
		Z2=label2;
		X1=label3;
		X2=label4;

	}

	/** Allows user to specify apt margins for labels and axis offsets */
	public synchronized void setMargins(int left, int right, int top, int bottom)
	{
		LeftMargin=left;
		RightMargin=right;
		TopMargin=top;
		BottomMargin=bottom;
	}

    /**
     * The order of the two planes does not matter to drawDarkBack, which takes their minimum and
     * maximum.
     */
    public synchronized void setPlanes(double z1, double z2){
        zpos[0]=z1;
        zpos[1]=z2;
    }

    public synchronized void setRotor(int n){
        current_z=n;
        if(n>=zx.length) n=zx.length-1;
    }

    /**
     * alpha, wavelength, length, Ex and Hy are read only by plot(), so they take effect at its
     * next call.
     */
    public synchronized void setAlpha(double new_alpha){
        alpha=new_alpha;
    };

    /**
     * Compared with total_length*wavelength and divided by wavelength for its label, so it must
     * use the same units as the wavelength.
     */
    public synchronized void setSkinDepth(double d){
        skin_depth=d;
    }

    public synchronized void setWavelength(double wl){
        wavelength=wl;
    }

    public synchronized void setLength(double l){
    total_length=l;
    }

    public synchronized void setLines(int lines)
    {nlines=lines;}

    public synchronized void setEx(double ex)
    {Ex=ex;}

    public synchronized void setHy(double hy)
    {Hy=hy;}

    /**
     * Display toggles are read at the next draw.
     */
    public synchronized void setPhasor(boolean on)
	{
		IsPhasorOn=on;
}

    public synchronized void setEon(boolean on)
	{
		IsEon=on;
}

    public synchronized void setHon(boolean on)
	{
		IsHon=on;
}

    public synchronized void setSkinDepthOn(boolean on)
	{
		IsSkinDepthOn=on;
}

    /**
     * Shades the region between the two planes in light grey on the oblique H plane behind the
     * zero row, and the region from the left margin to the nearer plane in pink, both at 30%
     * opacity.
     */
    private void drawDarkBack(Graphics g){
        double plane1;
        double plane2;

        plane2=Math.max(zpos[0],zpos[1]);

        plane1=Math.min(zpos[0],zpos[1]);


        int [] x=new int[4];
        int [] y=new int[4];
         int y2=(int)MaestroA.mapper(0, TopMargin, VPos, xmax, xmin);
            int x2=(int)MaestroA.mapper(plane2, getSize().width-RightMargin,
				LeftMargin,zmax,zmin);
            int x1=(int)MaestroA.mapper(plane1, getSize().width-RightMargin,
				LeftMargin,zmax,zmin);

        x[0]=x1;
        // With a 135-degree direction the cosine is negative, so subtracting moves right, and the
        // sine is positive, so the rows move up; an axis length of 100 gives offsets of +70 and
        // -70.
        x[1]=x1 - (int)(Orth_Axis_Front*costhetanew);
        x[2]=x2 - (int)(Orth_Axis_Back*costhetanew);
        x[3]=x2;


        y[0]=y2;
        y[1]=y2 - (int)(Orth_Axis_Back*sinthetanew);
        y[2]=y[1];
        y[3]=y[0];
        Graphics2D g2=(Graphics2D)g;
        int rule=AlphaComposite.SRC_OVER;
        g2.setComposite(AlphaComposite.getInstance(rule,.3f));
        g.setColor(Color.lightGray);
        g.fillPolygon(x,y,4);


         x[0]=LeftMargin;
        x[1]=LeftMargin - (int)(Orth_Axis_Front*costhetanew);
        x[3]=x1;
        x[2]=x1 - (int)(Orth_Axis_Front*costhetanew);
        g.setColor(new Color(255,200,200));
        g.fillPolygon(x,y,4);


        x[0]=LeftMargin;
        x[1]=LeftMargin;
        x[3]=x1;
        x[2]=x1;
        y[0]=y2;
        y[1]=y2 + state.s105;
        y[2]=y[1];
        y[3]=y[0];
        g.setColor(new Color(255,200,200));
        // Full opacity is restored so that later drawing on the buffer is not translucent.
        g2.setComposite(AlphaComposite.getInstance(rule,1.0f));

    }

    /**
     * Shades pink, at 30% opacity, the region from the farther plane to the right edge of the plot
     * on the oblique plane, drawn after the planes so it lies over them.
     */
    private void drawDarkBack2(Graphics g){
        double plane;

        plane=Math.max(zpos[0],zpos[1]);


        int [] x=new int[4];
        int [] y=new int[4];
         int y2=(int)MaestroA.mapper(0, TopMargin, VPos, xmax, xmin);
            int x2=(int)MaestroA.mapper(plane, getSize().width-RightMargin,
				LeftMargin,zmax,zmin);


        x[0]=x2;
        x[1]=x2 - (int)(Orth_Axis_Front*costhetanew);
        x[2]=getSize().width-RightMargin - (int)(Orth_Axis_Back*costhetanew);
        x[3]=getSize().width-RightMargin;


        y[0]=y2;
        y[1]=y2 - (int)(Orth_Axis_Back*sinthetanew);
        y[2]=y[1];
        y[3]=y[0];
        Graphics2D g2=(Graphics2D)g;
        int rule=AlphaComposite.SRC_OVER;
        g2.setComposite(AlphaComposite.getInstance(rule,.3f));
        g.setColor(new Color(255,200,200));
        g.fillPolygon(x,y,4);


         x[0]=x2;
        x[1]=x2;
        x[3]=getSize().width-RightMargin;
        x[2]=getSize().width-RightMargin;
        y[0]=y2;
        y[1]=y2 + state.s105;
        y[2]=y[1];
        y[3]=y[0];
        g.setColor(new Color(255,200,200));
        // Full opacity is restored for the drawing that follows in drawGraph.
        g2.setComposite(AlphaComposite.getInstance(rule,1.0f));

    }


}
