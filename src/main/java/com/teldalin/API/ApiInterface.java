/*
 * Declares a Retrofit GET to /get365Data.php that sends name, bundle and version queries and
 * parses the reply into Bean_Response_Status.
 */
package com.teldalin.API;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiInterface {
    @GET("/get365Data.php")
    Call<Bean_Response_Status> getStatus(@Query("name") String app_name, @Query("bundle") String app_bundle, @Query("version") String version_code);
}
