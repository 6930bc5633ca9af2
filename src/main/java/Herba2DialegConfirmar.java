/*
 * Modal yes/no prompt shown before an existing file is overwritten: either button stores its
 * answer in opcio and hides the dialog, and the owner reads that answer with getOpcio once show
 * returns.
 */
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;

class Herba2DialegConfirmar extends Dialog {
  // Diàleg de confirmació
  Button c1;
  Button c2;
  Label  l1;
  boolean opcio = false;
  // ("D'acord") true si hi ha hagut confirmació
  // ("Cancel.la") false si l'usuari ha cancel.lat
  
  Herba2DialegConfirmar (Frame f) {
    super (f, "Confirma", true);
    setLayout (new GridLayout (0, 1, 10, 10));
    c1 = new Button ("D'acord");
    c2 = new Button ("Cancel.la");
    l1 = new Label ("  El fitxer ja existeix. Vols escriure a sobre?");
    add (l1);
    add (c1);
    add (c2);
    pack ();
  }

  public boolean action (Event e, Object o) {
    if (e.target instanceof Button) {
      return accioBoto ((String) o);
    }
    else return true;
  }

  public boolean accioBoto (String s) {
    // Buttons are matched by their caption text, so these strings must equal the labels set in the
    // constructor; opcio keeps the last answer between uses.
    if (s.equals ("D'acord")) {opcio = true; hide ();}
    if (s.equals ("Cancel.la")) {opcio = false; hide ();}
    return true;
  }

  public boolean getOpcio() {
    return opcio;
  }
}
