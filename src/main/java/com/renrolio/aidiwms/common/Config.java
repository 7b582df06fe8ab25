package com.renrolio.aidiwms.common;

public class Config {
    /**
     * This field is public and not final, so any code can replace the base address at run time
     * without going through a setter.
     */
    public static  String BASE_URL = "http://wms.example";

    public static boolean isDebug = false;
    /**
     * companyID starts at 0, and companyCode and uPassWord start as null, while the other strings
     * start empty. Callers must handle null from getCompanyCode and getuPassWord.
     */
    private static int  companyID;
    private static String  companyCode;
    /**
     * Starts empty rather than null, so a check for a missing session should test for emptiness,
     * not for null.
     */
    private static String  token = "";
    private static String uName = "";
    private static String uPassWord;
    private static String scanBroadcaseKey = "";
    private static String scanBroadcastName = "";
    /**是否开启了离线模式*/
    private static boolean offLineWork;

    /**
     * These are the MQTT defaults until the setters replace them. The port is an int here, while
     * MQTTImpl.Builder takes the port as a String, so this value must be converted before it is
     * passed to the builder.
     */
    private static String mqttServer = "203.0.113.10";
    private static  int mqttServerPort  = 1883;
    private static String mqttClientId = "";
    private static String mqttUserName = "MQTT_USERNAME";
    private static String mqttPassWord="MQTT_PASSWORD";
    private static boolean mqttSsl;

    public static String getMqttServer() {
        return mqttServer;
    }

    public static void setMqttServer(String mqttServer) {
        Config.mqttServer = mqttServer;
    }

    public static int getMqttServerPort() {
        return mqttServerPort;
    }

    public static void setMqttServerPort(int mqttServerPort) {
        Config.mqttServerPort = mqttServerPort;
    }

    public static String getMqttClientId() {
        return mqttClientId;
    }

    public static void setMqttClientId(String mqttClientId) {
        Config.mqttClientId = mqttClientId;
    }

    public static String getMqttUserName() {
        return mqttUserName;
    }

    public static void setMqttUserName(String mqttUserName) {
        Config.mqttUserName = mqttUserName;
    }

    public static String getMqttPassWord() {
        return mqttPassWord;
    }

    public static void setMqttPassWord(String mqttPassWord) {
        Config.mqttPassWord = mqttPassWord;
    }


    public static boolean isMqttSsl() {
        return mqttSsl;
    }

    public static void setMqttSsl(boolean mqttSsl) {
        Config.mqttSsl = mqttSsl;
    }

    public static boolean isOffLineWork() {
        return offLineWork;
    }

    public static void setOffLineWork(boolean offLineWork) {
        Config.offLineWork = offLineWork;
    }

    public static String getScanBroadcastName() {
        return scanBroadcastName;
    }

    public static void setScanBroadcastName(String scanBroadcastName) {
        Config.scanBroadcastName = scanBroadcastName;
    }

    public static String getScanBroadcaseKey() {
        return scanBroadcaseKey;
    }

    public static void setScanBroadcaseKey(String scanBroadcaseKey) {
        Config.scanBroadcaseKey = scanBroadcaseKey;
    }

    public static int getCompanyID() {
        return companyID;
    }

    public static void setCompanyID(int companyID) {
        Config.companyID = companyID;
    }


    public static String getToken() {
        return token;
    }

    public static void setToken(String token) {
        Config.token = token;
    }

    public static String getCompanyCode() {
        return companyCode;
    }

    public static void setCompanyCode(String companyCode) {
        Config.companyCode = companyCode;
    }

    public static String getuName() {
        return uName;
    }

    public static void setuName(String uName) {
        Config.uName = uName;
    }

    public static String getuPassWord() {
        return uPassWord;
    }

    public static void setuPassWord(String uPassWord) {
        Config.uPassWord = uPassWord;
    }


}
