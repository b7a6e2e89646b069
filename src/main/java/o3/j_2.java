/*
 * Adds to d_2's file writing a method b that returns a c_2 for the given options.
 */
package o3;

/**
 * 配置Encoder
 */
public interface j_2 extends d_2 {

    c_2 b(g_2 options);
}
