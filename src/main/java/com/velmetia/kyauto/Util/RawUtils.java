/*
 * The first launch's import of files bundled as raw resources. This app bundles no raw resources,
 * so there is nothing to import and the list of imported files is always empty.
 */
package com.velmetia.kyauto.Util;

import java.util.Collections;
import java.util.List;

public class RawUtils {

    public static List<String> getAllRawFile() {
        return Collections.emptyList();
    }
}
