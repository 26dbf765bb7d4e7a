/*
 * Two static helpers: the current time of day as an "HH:mm" string, which ListaHorarios compares
 * with schedule times, and a check whether a mobile or Wi-Fi network reports a connection.
 */
package traza.projeto;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Util {

    public static String getCurrentHour(){
        // Uses a 24-hour, zero-padded clock in the default time zone, so 9:05 pm gives "21:05".
        return new SimpleDateFormat("HH:mm").format(new Date(System.currentTimeMillis()));
    }

    public static boolean isConnect(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.
                getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo redeMovel = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo redeWifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        boolean wifi = redeWifi != null && redeWifi.isConnected();
        boolean movel = false;

        // getNetworkInfo returns null when the device has no network of that type, such as no
        // mobile radio, and the null check keeps movel false in that case.
        if (redeMovel != null) {
            movel = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnected();
        }

        return movel || wifi;
    }
}
