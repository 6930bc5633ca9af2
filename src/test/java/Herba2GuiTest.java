/*
 * Drives a Herba2Gui by pressing its buttons by label through accioBoto. Calcula must fill and
 * show the viewer and enable Desa (c2), and Desa must write one line per step to a file.
 * demanarFitxer is overridden to return a fresh temporary file, so no file dialog appears. Each
 * test gets a new gui and temporary file from setUp, and tearDown deletes the file and disposes
 * every window. The modal overwrite confirmation blocks the button press, so respon answers it
 * from another thread.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class Herba2GuiTest {
  File fitxer;
  // The file dialog is stood in for: Desa writes to fitxer.
  Herba2Gui gui = new Herba2Gui ("Herba2") {
    public File demanarFitxer () {
      return fitxer;
    }
  };

  @Before
  public void setUp () throws Exception {
    // createTempFile already creates the file, so tests that need it absent delete it first.
    fitxer = File.createTempFile ("herba2", ".dat");
    gui.init ();
  }

  @After
  public void tearDown () {
    fitxer.delete ();
    for (Window w : Window.getWindows ()) {
      w.dispose ();
    }
  }

  @Test
  public void calculaPlotsXAndYAgainstTheStepAndEnablesDesa () {
    gui.accioBoto ("Calcula");
    assertTrue (gui.sdv.isShowing ());
    assertTrue (gui.c2.isEnabled ());
    // Both sets use the step index, 0 to 49, as x, while their y values are the x and y
    // trajectories.
    for (int k = 0; k < 50; k++) {
      assertEquals (k, gui.sdv.grf.cjt[0].x[k], 0);
      assertEquals (k, gui.sdv.grf.cjt[1].x[k], 0);
    }
    assertArrayEquals (gui.calcul.trajx, gui.sdv.grf.cjt[0].y, 0);
    assertArrayEquals (gui.calcul.trajy, gui.sdv.grf.cjt[1].y, 0);
  }

  @Test
  public void aFieldWithNoNumberLeavesDesaDisabled () {
    // Text that is not a number makes Calcula throw NumberFormatException out of accioBoto, and
    // the test requires that Desa still be disabled afterwards.
    gui.a3.setText ("tres-cents");
    try {
      gui.accioBoto ("Calcula");
      fail ();
    } catch (NumberFormatException e) {
    }
    assertFalse (gui.c2.isEnabled ());
  }

  @Test
  public void theViewerPaintsBothSetsInTheirColours () {
    gui.accioBoto ("Calcula");
    Graph grf = gui.sdv.grf;
    // Paints into an off-screen image of the graph's size and collects every pixel colour it
    // contains.
    BufferedImage img = new BufferedImage (grf.size ().width, grf.size ().height, BufferedImage.TYPE_INT_RGB);
    grf.paint (img.getGraphics ());
    Set<Integer> colors = new HashSet<> ();
    for (int i = 0; i < img.getWidth (); i++) {
      for (int j = 0; j < img.getHeight (); j++) {
        colors.add (img.getRGB (i, j));
      }
    }
    assertTrue (colors.contains (grf.cjt[0].color.getRGB ()));
    assertTrue (colors.contains (grf.cjt[1].color.getRGB ()));
    assertFalse (grf.cjt[0].color.equals (grf.cjt[1].color));
  }

  @Test
  public void desaWritesTimeXYOneLineAStep () throws Exception {
    // With no file present, Desa writes without asking for confirmation.
    fitxer.delete ();
    gui.accioBoto ("Calcula");
    gui.accioBoto ("Desa");
    List<String> lines = Files.readAllLines (fitxer.toPath ());
    assertEquals (50, lines.size ());
    assertEquals ("0.0 300.0 50.0", lines.get (0));
    for (int i = 0; i < 50; i++) {
      assertEquals (gui.calcul.temps[i] + " " + gui.calcul.trajx[i] + " " + gui.calcul.trajy[i], lines.get (i));
    }
  }

  @Test
  public void desaOverwritesAnExistingFileOnlyOnDAcord () throws Exception {
    Files.write (fitxer.toPath (), "vell\n".getBytes ());
    gui.accioBoto ("Calcula");
    // The answer is queued before pressing Desa, because the modal dialog does not let accioBoto
    // return until a button is pressed.
    respon ("Cancel.la");
    gui.accioBoto ("Desa");
    assertEquals ("vell", Files.readAllLines (fitxer.toPath ()).get (0));
    respon ("D'acord");
    gui.accioBoto ("Desa");
    assertEquals (50, Files.readAllLines (fitxer.toPath ()).size ());
  }

  @Test
  public void desaSaysWhenTheFileCannotBeWritten () {
    fitxer.delete ();
    // A path inside the deleted file, whose parent is therefore not a directory, so the write
    // fails and l11 reports it.
    fitxer = new File (fitxer, "prova.dat");
    gui.accioBoto ("Calcula");
    gui.accioBoto ("Desa");
    assertFalse (fitxer.exists ());
    assertEquals ("No s'ha desat", gui.l11.getText ());
  }

  // Presses a button of the modal confirmation once it shows.
  void respon (String boto) {
    new Thread (() -> {
      // Polls every 50 milliseconds until a confirmation dialog is showing, presses the button
      // once and ends. An interrupt also ends the thread.
      while (true) {
        for (Window w : Window.getWindows ()) {
          if (w instanceof Herba2DialegConfirmar && w.isShowing ()) {
            ((Herba2DialegConfirmar) w).accioBoto (boto);
            return;
          }
        }
        try {
          Thread.sleep (50);
        } catch (InterruptedException e) {
          return;
        }
      }
    }).start ();
  }
}
