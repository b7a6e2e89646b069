package o3;

import java.io.File;

/**
 * 支持数据的编码存储到文件
 */
public interface d_2 {

    /**
     * Writes the given data to the given file.
     */
    boolean a(Object data, File file, g_2 options);
}
