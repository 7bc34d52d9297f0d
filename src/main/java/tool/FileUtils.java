/*
 * Deletes the file at a path and ignores whether the delete succeeded.
 */
package tool;

import java.io.File;

public class FileUtils {
    //删除文件
    public static void delFile(String path) {
        new File(path).delete();
    }
}
