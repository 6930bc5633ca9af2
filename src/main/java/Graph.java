/*
 * Draws every data set of a viewer on shared axes, scaled so that all of their points fit. paint
 * makes one pass over every point to find the x and y ranges. It then sets the margins from the
 * font metrics and draws the axes, the ticks and the values, spaced as tpt says. Last, it maps
 * each point linearly into the plot area. tpt belongs to the owning viewer, so any sizes it sets
 * before packing change both preferredSize and the tick spacing.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * Draws the data sets of a SimpleDataViewer on axes scaled to the range of all their points.
 */
class Graph extends Canvas {
  ViewerParameters tpt;
  DataSet[] cjt;
  String lx = "";
  String ly = "";

  /**
   * Creates n empty sets, each with zero-length arrays, so paint can run before any data is given.
   */
  Graph (ViewerParameters p, int n) {
    tpt = p;
    cjt = new DataSet [n];
    for (int i=0; i<n; i++) {
      cjt[i] = new DataSet ();
    }
    setBackground (Color.white);
  }

  /**
   * Integer height of three quarters: a width of 400 gives 300.
   */
  public Dimension preferredSize () {
    return new Dimension (tpt.frameWidth, tpt.frameWidth*3/4);
  }

  public void paint (Graphics g) {
    double xmin = Double.MAX_VALUE, xmax = -Double.MAX_VALUE;
    double ymin = Double.MAX_VALUE, ymax = -Double.MAX_VALUE;
    for (int i=0; i<cjt.length; i++) {
      for (int k=0; k<cjt[i].x.length; k++) {
        xmin = Math.min (xmin, cjt[i].x[k]);
        xmax = Math.max (xmax, cjt[i].x[k]);
        ymin = Math.min (ymin, cjt[i].y[k]);
        ymax = Math.max (ymax, cjt[i].y[k]);
      }
    }
    // A single value still gets an axis one unit long.
    if (xmax <= xmin) xmax = xmin + 1;
    if (ymax <= ymin) ymax = ymin + 1;

    // Marges per als valors de les marques i les etiquetes
    Dimension d = size ();
    FontMetrics fm = g.getFontMetrics ();
    int h = fm.getHeight ();
    // The left margin fits the widest y value: a minus sign, the integer part of the larger
    // absolute bound, and ".00". The extra 12 pixels cover the 6-pixel tick and the gap before the
    // value: 363.6 is measured as "-363.00".
    int x0 = fm.stringWidth ("-" + (long) Math.max (Math.abs (ymin), Math.abs (ymax)) + ".00") + 12;
    // Three line heights below the axis hold the tick values and the x label.
    int y0 = d.height - 3*h;
    int w = d.width - x0 - 2*h;
    int ht = y0 - 2*h;

    g.setColor (Color.black);
    g.drawLine (x0, y0, x0 + w, y0);
    g.drawLine (x0, y0, x0, y0 - ht);
    // p only takes multiples of tickSeparation1, so with 10 and 50 every fifth tick is long and
    // carries a value. The value maps linearly: with w 300, xmin 0 and xmax 49, the tick at p 150
    // reads 24.5.
    for (int p=0; p<=w; p+=tpt.tickSeparation1) {
      boolean gran = p % tpt.tickSeparation2 == 0;
      g.drawLine (x0 + p, y0, x0 + p, y0 + (gran ? 6 : 3));
      if (gran) {
        String v = valor (xmin + p*(xmax - xmin)/w);
        g.drawString (v, x0 + p - fm.stringWidth (v)/2, y0 + 6 + h);
      }
    }
    for (int p=0; p<=ht; p+=tpt.tickSeparation1) {
      boolean gran = p % tpt.tickSeparation2 == 0;
      g.drawLine (x0, y0 - p, x0 - (gran ? 6 : 3), y0 - p);
      if (gran) {
        String v = valor (ymin + p*(ymax - ymin)/ht);
        // Right-aligned 8 pixels left of the axis and centred on the tick by half the ascent.
        g.drawString (v, x0 - 8 - fm.stringWidth (v), y0 - p + fm.getAscent ()/2);
      }
    }
    g.drawString (lx, x0 + (w - fm.stringWidth (lx))/2, y0 + 6 + 2*h);
    g.drawString (ly, 4, h);

    for (int i=0; i<cjt.length; i++) {
      g.setColor (cjt[i].color);
      for (int k=0; k<cjt[i].x.length; k++) {
        int px = x0 + (int) Math.round ((cjt[i].x[k] - xmin)*w/(xmax - xmin));
        // Screen y grows downward, so the offset is subtracted from y0.
        int py = y0 - (int) Math.round ((cjt[i].y[k] - ymin)*ht/(ymax - ymin));
        // The mark is a disc 7 pixels across, centred on the point.
        if (cjt[i].pointType == 2) g.fillOval (px - 3, py - 3, 7, 7);
        else g.drawLine (px, py, px, py);
      }
    }
  }

  /**
   * Rounds to two decimals, as in 24.567 to 24.57. Double.toString drops trailing zeros, so 24.5
   * is shown as "24.5".
   */
  String valor (double v) {
    return Double.toString (Math.round (v*100)/100.0);
  }
}
