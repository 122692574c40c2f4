package com.github.bradaza.views.circularprogress;

public final class R {
  private R() {
  }

  public static final class attr {
    public static final int duplicateFirstColorInArray = 0x7f0301a6;

    public static final int max = 0x7f03032a;

    public static final int progress = 0x7f0303bb;

    public static final int progressBackgroundAlphaEnabled = 0x7f0303bc;

    public static final int progressBackgroundColor = 0x7f0303bd;

    public static final int progressBarColor = 0x7f0303be;

    public static final int progressBarColorArray = 0x7f0303bf;

    public static final int progressBarColorArrayPositions = 0x7f0303c0;

    public static final int progressBarRounded = 0x7f0303c2;

    public static final int progressBarThickness = 0x7f0303c4;

    public static final int progressThumb = 0x7f0303c5;

    public static final int progressThumbScaleType = 0x7f0303c6;

    public static final int progressThumbSize = 0x7f0303c7;

    public static final int progressThumbSizeMaxRate = 0x7f0303c8;

    public static final int progressThumbSizeRate = 0x7f0303c9;

    public static final int reverse = 0x7f0303e0;

    public static final int shadow = 0x7f0303f9;

    public static final int startingAngle = 0x7f030438;

    private attr() {
    }
  }

  public static final class id {
    public static final int auto = 0x7f090067;

    public static final int point = 0x7f09020c;

    public static final int rate = 0x7f090218;

    private id() {
    }
  }

  public static final class styleable {
    public static final int[] CircularProgressView;

    public static final int CircularProgressView_duplicateFirstColorInArray = 0;

    public static final int CircularProgressView_max = 1;

    public static final int CircularProgressView_progress = 2;

    public static final int CircularProgressView_progressBackgroundAlphaEnabled = 3;

    public static final int CircularProgressView_progressBackgroundColor = 4;

    public static final int CircularProgressView_progressBarColor = 5;

    public static final int CircularProgressView_progressBarColorArray = 6;

    public static final int CircularProgressView_progressBarColorArrayPositions = 7;

    public static final int CircularProgressView_progressBarRounded = 8;

    public static final int CircularProgressView_progressBarThickness = 9;

    public static final int CircularProgressView_progressThumb = 10;

    public static final int CircularProgressView_progressThumbScaleType = 11;

    public static final int CircularProgressView_progressThumbSize = 12;

    public static final int CircularProgressView_progressThumbSizeMaxRate = 13;

    public static final int CircularProgressView_progressThumbSizeRate = 14;

    public static final int CircularProgressView_reverse = 15;

    public static final int CircularProgressView_shadow = 16;

    public static final int CircularProgressView_startingAngle = 17;

    static {
      CircularProgressView = new int[] {
        0x7f0301a6, 0x7f03032a, 0x7f0303bb, 0x7f0303bc,
        0x7f0303bd, 0x7f0303be, 0x7f0303bf, 0x7f0303c0,
        0x7f0303c2, 0x7f0303c4, 0x7f0303c5, 0x7f0303c6,
        0x7f0303c7, 0x7f0303c8, 0x7f0303c9, 0x7f0303e0,
        0x7f0303f9, 0x7f030438
      };
    }

    private styleable() {
    }
  }
}
