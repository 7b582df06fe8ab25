/*
 * Named int codes for phases, grouped by the EP_ and EPP_ prefixes.
 */
package com.tencent.tmf.base.protocol;

/**
 * Constants are listed by name, not by value. Values run from 0 to 18, plus 21 and 22, and each is
 * used once, so 19 and 20 are free. Check a new code against the existing ones for clashes.
 */
public abstract interface EPhase
{
  public static final int EPP_Cancel = 12;
  public static final int EPP_Clear = 11;
  public static final int EPP_Server_Recv = 13;
  public static final int EP_Business_Receive = 15;
  public static final int EP_Click = 6;
  public static final int EP_Combine = 14;
  public static final int EP_Confirm = 4;
  public static final int EP_Confirm_Install = 9;
  public static final int EP_Download = 7;
  public static final int EP_Execute = 5;
  public static final int EP_Install = 10;
  public static final int EP_None = 0;
  public static final int EP_Patch_Load = 22;
  public static final int EP_Patch_Merge = 21;
  public static final int EP_Recv = 2;
  public static final int EP_Sent = 1;
  public static final int EP_Show = 3;
  public static final int EP_Show_Install = 8;
  public static final int EP_UnInstall_Execute = 18;
  public static final int EP_UnInstall_Recv = 17;
  public static final int EP_UnInstall_Send = 16;
}
