/*
 * Holds ad identifiers and builds three unit ids from pieces: the first ten characters of ca, a
 * dash, a 16-digit part, a slash and a 10-digit part, giving 38 characters each.
 */
package com.lanvilia.tebaktebakan;

public class AktifitasDuniaActivity {

    /**
     * Only its first ten characters, "ca-app-pub", are read, as the prefix of every unit id below.
     */
    private String ca= "ca-app-pub-[0-9]{16}~[0-9]{10}$";
    private String  strip= "-" ;
    private String  garing= "/" ;


    private String b1= "0000000000000000";
    private String  b2_1= "000";
    private String  b2_2= "000";
    private String  b2_3= "0000";
    private String  banner=ca.substring(0,10)+strip+b1+garing+b2_1+b2_2+b2_3;


    private String i1= "0000000000000000";
    private String  i2_1= "000";
    private String  i2_2= "000";
    private String  i2_3= "0000";
    private String  interstisial=ca.substring(0,10)+strip+i1+garing+i2_1+i2_2+i2_3;



    private String r1= "0000000000000000";
    private String  r2_1= "000";
    private String  r2_2= "000";
    private String  r2_3= "0000";
    private String  reward=ca.substring(0,10)+strip+r1+garing+r2_1+r2_2+r2_3;

    /**
     * MainActivity passes the first 38 characters of this id to MobileAds.
     */
    private String id_iklan = "ca-app-pub-0000000000000000~0000000000";



    public String getBanner(){
        return banner;
    }
    public String getInterstisial(){
        return interstisial;
    }
    public String getId_iklan(){return id_iklan;}
    public String getReward(){return reward;}
}
