package com.ixvinex.abhinews24;

import com.android.volley.VolleyError;

/**
 * Receives the replies of VolleyUtils requests. The remark is the tag given to postVolleyApis.
 */
public interface VollerReponseListner {
    void onVolleyResponse(String response, String remark);

    void onVolleyError(VolleyError error);

    void onVolleyUpdateResponse(String response, String remark);

    void onVolleyUpdateError(VolleyError error);
}
