package standin;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;

/**
 * Stand-in for the anti-addiction state the fcm server gives (fcm.&lt;domain&gt;/fcm/v2/get/info): an
 * account whose ID card on file is a minor's is not adult, and is held from play (is_fcm 1) outside
 * the hour minors may play, 20:00 to 21:00 on Friday, Saturday and Sunday.
 */
final class FcmServer {

    private FcmServer() {
    }

    static boolean adult(AccountServer.Account account) {
        return account.card == null || account.card.length() != 18 || Period.between(
                LocalDate.parse(account.card.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE), LocalDate.now()).getYears() >= 18;
    }

    static boolean held(AccountServer.Account account) {
        LocalDateTime now = LocalDateTime.now();
        boolean playHour = now.getHour() == 20 && (now.getDayOfWeek() == DayOfWeek.FRIDAY
                || now.getDayOfWeek() == DayOfWeek.SATURDAY || now.getDayOfWeek() == DayOfWeek.SUNDAY);
        return !adult(account) && !playHour;
    }
}
