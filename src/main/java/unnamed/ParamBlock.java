package unnamed;

public final class ParamBlock {
   /**
    * Every slot starts at 0 through Java default initialization, and nothing in this class writes
    * to any of them.
    */
   public int slotA;
   public int slotB;
   public int slotC;
   public int slotD;
   public int slotE;
   public int slotF;
   public int slotG;
   public int slotH;
   public int slotI;
   public int slotJ;
   public int slotK;
   public int slotL;
   public int slotM;
   public int slotN;
   public int slotO;
   public int slotP;
   public int slotQ;
   public int slotR;
   public int slotS;
   public int slotT;
   public int slotU;
   public int slotV;
   public int slotW;
   public int slotX;
   public int slotY;
   public int slotZ;
   public int slota;
   public int slotb;
   public int slotc;
   public int slotd;
   public int slote;
   public int slotf;
   public int slotg;
   public int sloth;
   public int sloti;
   public int slotj;
   public int slotk;
   public int slotl;
   public int slotm;
   public int slotn;
   public int sloto;
   public int slotp;
   public int slotq;
   public int slotr;
   public int slots;
   public int slott;
   public int slotu;
   public int slotv;
   public int slotw;
   public int slotx;
   public int sloty;
   public int slotz;
   public int slota0;
   public int slota1;
   public int slota2;
   public int slotb0;
   public int slotb1;
   public int slotb2;
   public int slotc0;
   public int slotc1;
   public int slotc2;
   public int slotd0;
   public int slotd1;
   public int slotd2;
   public int slote0;
   public int slote1;
   public int slote2;
   public int slotf0;
   public int slotf1;
   public int slotf2;
   public int slotg0;
   public int slotg1;
   public int slotg2;
   public int sloth0;
   public int sloth1;
   public int sloth2;
   public int sloti0;
   public int sloti1;
   public int sloti2;
   public int slotj0;
   public int slotj1;
   public int slotj2;
   public int slotk0;
   public int slotk1;
   public int slotk2;
   public int slotl0;
   public int slotl1;
   public int slotl2;
   public int slotm0;
   public int slotm1;
   public int slotm2;
   public int slotn0;
   public int slotn1;
   public int slotn2;
   public int sloto0;
   public int sloto1;
   public int sloto2;
   public int slotp0;
   public int slotp1;
   public int slotp2;
   public int slotq0;
   public int slotq1;
   public int slotq2;
   public int slotr0;
   public int slotr1;
   public int slotr2;
   public int slots0;
   public int slots1;
   public int slots2;
   public int slott0;
   public int slott1;
   public int slott2;
   public int slotu0;
   public int slotu1;
   public int slotu2;
   public int slotv0;
   public int slotv1;
   public int slotv2;
   public int slotw0;
   public int slotw1;
   public int slotw2;
   public int slotx0;
   public int slotx1;
   public int slotx2;
   public int sloty0;
   public int sloty1;
   public int sloty2;
   public int slotz0;
   public int slotz1;
   public int slotz2;
   public int slotA0;
   public int slotA1;
   public int slotA2;
   public int slotB0;
   public int slotB1;
   public int slotB2;
   public int slotC0;
   public int slotC1;
   public int slotC2;
   public int slotD0;
   public int slotD1;
   public int slotD2;
   public int slotE0;
   public int slotE1;
   public int slotE2;
   public int slotF0;
   public int slotF1;
   public int slotF2;
   public int slotG0;
   public int slotG1;
   public int slotH0;
   public int slotH1;
   public int slotI0;
   public int slotI1;
   public int slotJ0;
   public int slotJ1;
   public int slotK0;
   public int slotK1;
   public int slotL0;
   public int slotL1;
   public int slotM0;
   public int slotM1;
   public int slotN0;
   public int slotN1;
   public int slotO0;
   public int slotO1;
   public int slotP0;
   public int slotP1;
   public int slotQ0;
   public int slotQ1;
   public int slotR0;
   public int slotR1;
   public int slotS0;
   public int slotS1;
   public int slotT0;
   public int slotT1;
   public int slotU0;
   public int slotU1;
   public int slotV0;
   public int slotV1;
   public int slotW0;
   public int slotW1;
   public int slotX0;
   public int slotX1;
   public int slotY0;
   public int slotY1;
   public int slotZ0;
   public int slotZ1;
   /**
    * The field initializer builds this array before the constructor body runs, so each handler
    * receives this block while it is still being constructed. Except ActivityHolder, every handler
    * type appears twice, once with 0 and once with 1. BlockSwapHandler takes its arguments in the
    * reverse order. The array positions are the indices callers see, so reordering entries changes
    * which handler each index reaches.
    */
   public final BlockHandler[] handlers = new BlockHandler[]{new BlockReadHandler(this, 0), new BlockSyncHandler(this, 0), new BlockCopyHandler(this, 0), new BlockSwapHandler(0, this), new ActivityHolder(28, this), new BlockReadHandler(this, 1), new BlockWriteHandler(this, 1), new BlockResetHandler(this, 1), new BlockSyncHandler(this, 1), new BlockCopyHandler(this, 1), new BlockWriteHandler(this, 0), new BlockResetHandler(this, 0)};

   /**
    * There is nothing to do here because the field initializers have already filled the handlers
    * array.
    */
   public ParamBlock() {
   }
}
