import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Herba2CalculsTest {
  @Test
  public void oneStepFromTheInitialStateAndTheEquilibriumAfterMany () {
    Herba2Calculs c = new Herba2Calculs (0.1F, 500, 300, 50, 0.1F, 0.1F, 2, 2, 400, 400);
    assertEquals (0, c.temps[0], 0);
    assertEquals (300, c.trajx[0], 0);
    assertEquals (50, c.trajy[0], 0);
    // With Rx = Ry = 2 one step is x' = x + ln 2 (1 - x/Kx - a y/Ky) x, and the same for y.
    assertEquals (0.1, c.temps[1], 1e-6);
    assertEquals (300 + Math.log (2) * (1 - 0.75 - 0.1 * 0.125) * 300, c.trajx[1], 1e-3);
    assertEquals (50 + Math.log (2) * (1 - 0.125 - 0.1 * 0.75) * 50, c.trajy[1], 1e-3);
    // Equilibrium: x = Kx (1 - a) / (1 - a b), and the same for y.
    assertEquals (400 * 0.9 / 0.99, c.trajx[499], 0.01);
    assertEquals (400 * 0.9 / 0.99, c.trajy[499], 0.01);
  }
}
