import java.awt.BorderLayout;
import java.awt.Event;
import java.awt.Frame;

/**
 * Plot window: a Graph of n data sets, sized from tpt when it is shown.
 */
class SimpleDataViewer extends Frame {
  ViewerParameters tpt;
  Graph grf;

  SimpleDataViewer (String s, int n) {
    super (s);
    tpt = new ViewerParameters ();
    grf = new Graph (tpt, n);
  }

  public void init () {
    setLayout (new BorderLayout ());
    add ("Center", grf);
  }

  public void show () {
    // tpt is filled after init, so the window fits the graph only now.
    pack ();
    super.show ();
  }

  public boolean handleEvent (Event e) {
    // Closing the window hides it.
    if (e.id == Event.WINDOW_DESTROY) {
      hide ();
      return true;
    }
    return super.handleEvent (e);
  }
}
