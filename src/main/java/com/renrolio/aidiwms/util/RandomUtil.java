/*
 * Builds order numbers from the current time, with the separators stripped, followed by a
 * six-digit random number; SS prints milliseconds with at least two digits, so the time part has
 * 16 or 17 digits.
 */
package com.renrolio.aidiwms.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class RandomUtil {

    public static int getRandomNum(){

        // nextInt(900000) gives 0 to 899999; adding 100000 gives 100000 to 999999.
        return (int)(new Random().nextInt(900000)+100000);
    }

    public static String getTime(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SS");//设置日期格式
        System.out.println("时间戳："+sdf.format(new Date()));
        return sdf.format(new Date());
    }

    public static String getRandomOrderNo(){
        String time = getTime().replaceAll("[[\\s-:punct:]]","");
        int num = getRandomNum();
        return time+num;
    }

}
