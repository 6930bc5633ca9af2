/**
 * Builds two x/y trajectories from the same parameters: one integrates the logistic differential
 * equations and one iterates the discrete map.
 */
public class Herba2Calculs {

  // provem a preparar el conjunt de dades
  double   dt;
  double  nx0;
  double  ny0;
  double    a;
  double    b;
  double   Rx;
  double   Ry;
  double   Kx;
  double   Ky;
  double[] temps;
  double[] trajx;
  double[] trajy;
  double[] trajxc;
  double[] trajyc;

  int imax;

  // Calcula la trajectoria
  Herba2Calculs (float dt1, int imax1, float nx01, float ny01, float a1, float b1, float Rx1, float Ry1, float Kx1, float Ky1) {
    int it=1;
    dt = dt1;
    nx0 = nx01;
    ny0 = ny01;
    a = a1;
    b = b1;
    Rx = Rx1;
    Ry = Ry1;
    Kx = Kx1;
    Ky = Ky1;
    imax = imax1;

    // imax must be at least 1: zero makes the writes to slot 0 throw, and a negative value fails
    // here.
    temps = new double [imax];
    trajx = new double [imax];
    trajy = new double [imax];

    trajxc = new double [imax];
    trajyc = new double [imax];

    // recall the meaning of the parameters:
    // Rx, Ry: growth rates
    //     a:  effect of presence of y on growth rate of x
    //     b:  effect of presence of x on growth rate of y
    // Kx, Ky: carrying capacities
    
    //now convert growth rates to the r parameter used in the logistic eq.
    double rx  = Math.log(Rx)/dt;
    double ry  = Math.log(Ry)/dt;

    // calculate the carrying capacities for the continuous case
    double Kxc = Kx*
      (1.0 + 1.0/(Rx - 1.0));
    double Kyc = Ky*
      (1.0 + 1.0/(Ry - 1.0));

    double nx = nx0/Kx;
    double ny = ny0/Ky;

    double nxc = nx0/Kxc;
    double nyc = ny0/Kyc;
	
    double t=0;
    double nxcr  = nx;
    double nycr  = ny;
    double nxr;
    double nyr;
    double dx;
    double dy;
    double nxr1 = nx;
    double nyr1 = ny;

    // Slot 0 holds the initial state and slot k the state after k steps.
    temps[0] = t;
    trajx[0] = nx*Kx;
    trajy[0] = ny*Ky;
    trajxc[0] = nxc*Kxc;
    trajyc[0] = nyc*Kyc;

    for (int i2=1; i2<imax; i2++) {

      // midpoint integration of the differential equations over one time step
      for (int i3=0; i3<it; i3++){

	// midpoint between the current and the estimated next populations
	nxr = (nx + nxr1)/2.0;
	nyr = (ny + nyr1)/2.0;

	// iterate the differential equations for both populations
	dx = rx*(1.-nxr-a*Kxc/Kx*Ky/Kyc*nyr)*nxr*dt;
	dy = ry*(1.-nyr-b*Kyc/Ky*Kx/Kxc*nxr)*nyr*dt;

	nxr1 = nx + dx;
	nyr1 = ny + dy;
      }

      // update populations
      nx = nxr1;
      ny = nyr1;
      t += dt;

      // one step of the map version
      nxcr = Rx*(1.0-nxc-a*nyc)*nxc;
      nycr = Ry*(1.0-nyc-b*nxc)*nyc;

      // Both new values are computed before either is stored, so y's step uses the old x.
      nxc = nxcr;
      nyc = nycr;

      temps[i2] = t ;
      trajx[i2] = nx*Kx ;
      trajy[i2] = ny*Ky ;

      trajxc[i2] = nxc*Kxc ;
      trajyc[i2] = nyc*Kyc ;

    }

  } //Herba2Calculs (float dt1, int imax1, float nx01, float ny01, float a1, float b1, float Rx1, float Ry1, float Kx1, float Ky1)
} //Classe Herba2Calculs
