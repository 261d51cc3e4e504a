/*
 * Lazily created, process-wide QY_StatSDK for callers that use getInstance. It adds no behaviour
 * to QY_StatBaseSDK, whose manager field is already static.
 */
package com.qy.tools.start;

public class QY_StatSDK extends QY_StatBaseSDK {

	
    private static QY_StatSDK instance = null;

    public QY_StatSDK() {
    }
    public static QY_StatSDK getInstance(){
        if (instance == null){
            synchronized(QY_StatSDK.class){
                if (instance == null){
                    instance = new QY_StatSDK();
                    
                }
            }
        }
        return instance;
    }

}
