/*
 * Single-method callback that hands a String-to-Object map to its implementer.
 */
package com.app.montessori.interfaces;

import java.util.HashMap;

public interface fragmentCallBack {
    void reLodFragmentChildData(HashMap<String, Object> data);
    }
