import java.awt.Color;

/**
 * One set of points of a Graph, with its colour and the mark drawn at each point.
 */
class DataSet {
  static final Color[] colors = {Color.black, Color.red, Color.blue};
  Color color = Color.black;
  double[] x = new double [0];
  double[] y = new double [0];
  // 2: a filled circle; any other value: a single pixel
  int pointType = 0;

  public void initializeColor (int i) {
    color = colors[i];
  }

  public void initializeCoordinates (double[] x1, double[] y1) {
    x = x1;
    y = y1;
  }
}
