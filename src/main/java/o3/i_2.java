package o3;

import java.io.IOException;

/**
 * Decodes source data into a resource.
 */
public interface i_2 {

    /**
     * Checks the source together with the options.
     *
     * @param source  data
     * @param options options
     */
    boolean b(Object source, g_2 options) throws IOException;

    /**
     * Decodes the source into a resource.
     *
     * @param source  data
     * @param width   width
     * @param height  height
     * @param options options
     * @return the decoded resource.
     */
    q3.c_2 a(Object source, int width, int height, g_2 options)
            throws IOException;
}
