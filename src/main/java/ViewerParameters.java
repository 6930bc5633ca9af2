/**
 * Sizes of a SimpleDataViewer, in pixels.
 */
class ViewerParameters {
  // Amplada del gràfic; l'alçada n'és tres quarts
  int frameWidth = 400;
  // Separació entre marques petites, i entre marques grans amb el seu valor
  int tickSeparation1 = 10;
  int tickSeparation2 = 50;
}
