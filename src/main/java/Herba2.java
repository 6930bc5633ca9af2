/**
 * Starts the program: builds the parameter window, lays out its widgets with init, then shows it.
 */
class Herba2 {
  //Classe principal
  public static void main (String[] args) {
    Herba2Gui dh = new Herba2Gui ("Herba2");
    dh.init();
    dh.show();
  }
}
