/*
 * Holds process-wide settings in mutable static fields: server hosts, endpoint URLs, app and
 * channel ids, and the orientation flag. The endpoint URLs start empty and are filled by initURL,
 * which QY_DataFromAssets calls after it chooses URL_HOST.
 */
package com.qy.tools.utils;

public class QY_Constants {
	public static String URL_HOST = "";
	public static  String URL_HOST_BX = "https://api.gamesdk.example";
	public static String URL_HOST_TEST_BX = "https://test.api.gamesdk.example";

	public static String URL_INIT ="";
	public static String URL_LOGIN ="";
	public static String URL_LOGIN_CHECK ="";
	public static String URL_PAY ="";
    public static String URL_PAY_CALLBACK ="";
    public static String URL_ROLE_REPORT ="";
    public static String URL_GET_TYPE ="";
    
    public static String QY_GAME_CONFIG = "qy_params.json";
    
    public static String QY_SDK_VERSION = "1.0.0";

    public static final String SPLASH_PIC_ASSETS = "qy_photo";

    public static String APP_ID = "";
	
	public static String CHANNEL_ID = "";
	public static String CHANNEL_CODE = "";
	
	public static String PLAN_ID ="0";

    public static Boolean mIsLandscape = true;


    /**
     * Builds each endpoint from the current URL_HOST and, for the login check, APP_ID. Changing
     * either later leaves these strings stale until initURL runs again. For example, host H and
     * APP_ID 100 give H/qyapi/validate/100.
     */
    public static  void initURL() {
        URL_INIT  = URL_HOST +"/qyapi/init";
        URL_LOGIN = URL_HOST+"/qyapi/login";
        URL_LOGIN_CHECK  = URL_HOST+"/qyapi/validate/"+APP_ID;
        URL_PAY           = URL_HOST +"/qyapi/createOr";
        URL_PAY_CALLBACK  = URL_HOST +"/qyapi/notify";
        URL_GET_TYPE = URL_HOST;
        URL_ROLE_REPORT = URL_HOST+"/qyapi/update";
    }

}
