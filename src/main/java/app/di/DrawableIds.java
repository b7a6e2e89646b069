package app.di;

/**
 * Drawable resource IDs. Each value must match the resource table of the built APK; the field
 * names only repeat the number and carry no meaning of their own.
 */
public abstract class DrawableIds {
  public static int drawable_7f080113 = 0x7f080113;

  public static int drawable_7f080114 = 0x7f080114;

  public static int drawable_7f080115 = 0x7f080115;

  public static int drawable_7f080161 = 0x7f080161;

  public static int drawable_7f080162 = 0x7f080162;

  public static int drawable_7f080163 = 0x7f080163;

  public static int drawable_7f080166 = 0x7f080166;

  public static int drawable_7f080167 = 0x7f080167;

  public static int drawable_7f08016a = 0x7f08016a;

  public static int drawable_7f08016c = 0x7f08016c;

  public static int drawable_7f080082 = 0x7f080082;

  public static int drawable_7f080083 = 0x7f080083;

  public static int drawable_7f0800b1 = 0x7f0800b1;

  public static int drawable_7f0800b4 = 0x7f0800b4;

  public static int drawable_7f0800be = 0x7f0800be;

  public static int drawable_7f0800bf = 0x7f0800bf;

  public static int drawable_7f0800c0 = 0x7f0800c0;

  public static int drawable_7f0800c1 = 0x7f0800c1;

  public static int drawable_7f0800c2 = 0x7f0800c2;

  public static int drawable_7f0800c3 = 0x7f0800c3;

  public static int drawable_7f0800c4 = 0x7f0800c4;

  public static int drawable_7f0800c5 = 0x7f0800c5;

  public static int drawable_7f0800c6 = 0x7f0800c6;

  public static int drawable_7f0800cb = 0x7f0800cb;

  public static int drawable_7f0800cc = 0x7f0800cc;

  public static int drawable_7f0800cd = 0x7f0800cd;

  public static int drawable_7f0800ce = 0x7f0800ce;

  public static int drawable_7f0800cf = 0x7f0800cf;

  public static int drawable_7f0800d0 = 0x7f0800d0;

  public static int drawable_7f0800d6 = 0x7f0800d6;

  public static int drawable_7f0800e7 = 0x7f0800e7;

  public static int drawable_7f0800f9 = 0x7f0800f9;

  public static int drawable_7f080102 = 0x7f080102;

  public static int drawable_7f08010d = 0x7f08010d;

  public static int drawable_7f08010e = 0x7f08010e;

  public static int drawable_7f080111 = 0x7f080111;
}
