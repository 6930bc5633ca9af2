/*
 * Parameter window for a two-population simulation. Calcula parses the ten text fields into the
 * float fields, runs Herba2Calculs, plots its x and y series in a new SimpleDataViewer and enables
 * Desa. Desa asks for a file name, asks before overwriting through a reused Herba2DialegConfirmar,
 * and writes the last result as rows of time, x and y. The constructor sets the defaults that init
 * copies into the fields, and calcul together with imax carries the last run from calcular to
 * guardar.
 */
import java.awt.Button;
import java.awt.Event;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

class Herba2Gui extends Frame {
  Herba2Calculs calcul = null;
  SimpleDataViewer sdv = null;

  TextField a1;
  TextField a2;
  TextField a3;
  TextField a4;
  TextField a5;
  TextField a6;
  TextField a7;
  TextField a8;
  TextField a9;
  TextField a10;
  Button c1;
  Button c2;
  Button c3;
  Label l1;
  Label l2;
  Label l3;
  Label l4;
  Label l5;
  Label l6;
  Label l7;
  Label l8;
  Label l9;
  Label l10;
  // Tells when Desa could not write the file.
  Label l11;
  Herba2DialegConfirmar dlg = null;

  float   dt;
  float  nx0;
  float  ny0;
  float    a;
  float    b;
  float   Rx;
  float   Ry;
  float   Kx;
  float   Ky;
  /**
   * guardar writes imax rows from calcul's arrays, so calcular sets imax just before building
   * calcul with it.
   */
  int imax;

  /**
   * Default file name, replaced by each name picked in the save dialog and restored when that
   * dialog is cancelled.
   */
  String nom = "sensenom.dat";

  Herba2Gui (String s) {
    super (s);

    dt = 0.1F;
    nx0 = 300;
    ny0 = 50;
    a = 0.1F;
    b = 0.1F;
    Rx = 2.F;
    Ry = 2.F;
    Kx = 400.F;
    Ky = 400.F;
    imax = 50;

  }

  public void init() {
    // Two columns put each label beside its field; the three buttons and the error label fill the
    // last two rows.
    setLayout (new GridLayout (0, 2, 10, 10));
    a1 = new TextField (Float.toString(dt));
    a2 = new TextField (Integer.toString(imax));
    a3 = new TextField (Float.toString(nx0));
    a4 = new TextField (Float.toString(ny0));
    a5 = new TextField (Float.toString(a));
    a6 = new TextField (Float.toString(b));
    a7 = new TextField (Float.toString(Rx));
    a8 = new TextField (Float.toString(Ry));
    a9 = new TextField (Float.toString(Kx));
    a10 = new TextField (Float.toString(Ky));
    c1 = new Button ("Calcula");
    c2 = new Button ("Desa");
    c3 = new Button ("Abandona");
    l1 = new Label ("Duracio del pas");
    l2 = new Label ("Nombre de passos");
    l3 = new Label ("Nombre inicial x");
    l4 = new Label ("Nombre inicial y");
    l5 = new Label ("Parametre a");
    l6 = new Label ("Parametre b");
    l7 = new Label ("Parametre Rx");
    l8 = new Label ("Parametre Ry");
    l9 = new Label ("Parametre Kx");
    l10 = new Label ("Parametre Ky");
    l11 = new Label ("");
    add (l1);
    add (a1);
    add (l2);
    add (a2);
    add (l3);
    add (a3);
    add (l4);
    add (a4);
    add (l5);
    add (a5);
    add (l6);
    add (a6);
    add (l7);
    add (a7);
    add (l8);
    add (a8);
    add (l9);
    add (a9);
    add (l10);
    add (a10);
    add (c1);
    add (c2);
    add (c3);
    add (l11);
    pack();
    // Desa stays off until the first Calcula, since guardar reads calcul's arrays and calcul
    // starts null.
    c2.disable();
  }

  public boolean action (Event e, Object o) {
    if (e.target instanceof Button) {
      return accioBoto ((String) o);
    }
    else if (e.target instanceof TextField) {
    	return accioCamp ((TextField) e.target);
    }
    return true;
  } 

  public boolean accioBoto (String s) {
    // Each branch matches a button's caption, so renaming a button also needs the string here.
    if (s.equals ("Calcula")) {
    	calcular ();
    }  
    if (s.equals ("Desa")) {
    	guardar ();
    }
    if (s.equals ("Abandona")) {
    	System.exit (0);
    }    
  return true;
  }

  /**
   * Enter in a text field ends here and is consumed without recalculating; values are read only
   * when Calcula is pressed.
   */
  public boolean accioCamp (TextField tf) {
    return true;
  }

  public void calcular () {
    // Each run opens a new viewer and hides the previous one.
    if (sdv != null) { 
      sdv.hide(); 
    }
    sdv = new SimpleDataViewer ("Visor de dades", 2);
    sdv.init();
    sdv.tpt.frameWidth = 475;
    sdv.tpt.tickSeparation1 = 20;
    sdv.tpt.tickSeparation2 = 40;
    sdv.grf.lx = "Pas de temps";
    sdv.grf.ly = "Nombre d'individus";

    // A field that does not parse throws NumberFormatException here, before any parameter field is
    // overwritten.
    Float   dt1 = Float.valueOf(a1.getText());
    Float   nx01 = Float.valueOf(a3.getText());
    Float   ny01 = Float.valueOf(a4.getText());
    // From here on the name a1 means this Float and hides the text field a1.
    Float   a1 = Float.valueOf(a5.getText());
    Float   b1 = Float.valueOf(a6.getText());
    Float   Rx1 = Float.valueOf(a7.getText());
    Float   Ry1 = Float.valueOf(a8.getText());
    Float	  Kx1 = Float.valueOf(a9.getText());
    Float	  Ky1 = Float.valueOf(a10.getText());
    dt = dt1.floatValue();
    // The count includes the initial state: 50 gives points 0 to 49.
    imax = Integer.parseInt(a2.getText());
    nx0 = nx01.floatValue();
    ny0 = ny01.floatValue();
    a = a1.floatValue();
    b = b1.floatValue();
    Rx = Rx1.floatValue();
    Ry = Ry1.floatValue();
    Kx = Kx1.floatValue();
    Ky = Ky1.floatValue();
    calcul = new Herba2Calculs(dt, imax, nx0, ny0, a, b, Rx, Ry, Kx, Ky);
    c2.enable();

    double[] td1 = new double [imax];
    double[] td2 = new double [imax];
    double[] td3 = new double [imax];
    for (int k=0; k<imax; k++) {
      // The horizontal axis is the step index, not time: with dt 0.1, step 3 is plotted at 3 while
      // the saved file holds about 0.3.
      td1[k] = k;
      td2[k] = calcul.trajx[k];
      td3[k] = calcul.trajy[k];
    }
    sdv.grf.cjt[0].initializeColor (1);
    sdv.grf.cjt[0].initializeCoordinates (td1, td2);
    sdv.grf.cjt[0].pointType = 2;
    sdv.grf.cjt[1].initializeColor (2);
    sdv.grf.cjt[1].initializeCoordinates (td1, td3);
    sdv.grf.cjt[1].pointType = 2;
    sdv.show ();
  } // calcular

  public void guardar () {
	  l11.setText ("");
	  try {
	    File f  = demanarFitxer ();
	    if (f != null) {
	      // A new file is written at once; an existing one only after the user accepts overwriting
	      // it.
	      boolean opcio = !f.exists();
	      if (!opcio) {
	        opcio = demanarConfirmacio ();
	      }
	      if (opcio) {
	        FileWriter fw = new FileWriter (f);
	        for (int i=0; i<imax; i++) {
	          // Each row is time, x and y separated by spaces; with the defaults the first row is
	          // 0.0 300.0 50.0.
	          fw.write (Double.toString (calcul.temps[i]) + " "
	          + Double.toString (calcul.trajx[i]) + " "
	          + Double.toString (calcul.trajy[i]) + "\n");
	        }
	        fw.close();
	      }
	    }
	  }
	  catch (IOException e) {
	    // A write failure is reported in the label beside Abandona instead of being raised.
	    l11.setText ("No s'ha desat");
	  }
  } // guardar
  
  public boolean demanarConfirmacio () {
    // Demana confirmació per escriure a sobre del fitxer
 
    // One dialog is built on the first call and shown again on the next ones.
    if (dlg == null) {dlg = new Herba2DialegConfirmar (this); }
    // The dialog is modal, so show returns only after a button has set the answer and hidden it.
    dlg.show ();
    return dlg.getOpcio();
  }

  public File demanarFitxer () {
    // Obté el nom d'un fitxer per escriptura
    FileDialog fitxer;
    File f = null;

    try {
      fitxer = new FileDialog (this, "Desa", FileDialog.SAVE);
      fitxer.setFile (nom);
      fitxer.show ();
      nom = fitxer.getFile ();
      String directori = fitxer.getDirectory ();
      // When the save dialog is cancelled getFile returns null and this File constructor throws
      // NullPointerException, which the catch turns into a null result.
      f = new File (directori, nom);
    }
    catch (NullPointerException e) {
      f = null;
      nom = "sensenom.dat";
    }
    return f;
  }
  
  public boolean handleEvent (Event e) {
    switch (e.id) {
    case Event.WINDOW_DESTROY:
      System.exit (0);
      break;
    }
    return super.handleEvent(e);
  }

  // Once a text field has had the focus, the X11 input method adds a WindowListener to this
  // frame, and from then on window events skip handleEvent: the close box is caught here too.
  protected void processWindowEvent (WindowEvent e) {
    if (e.getID () == WindowEvent.WINDOW_CLOSING) {
      System.exit (0);
    }
    super.processWindowEvent (e);
  }
}
