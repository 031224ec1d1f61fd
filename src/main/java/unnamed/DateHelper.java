/*
 * Wraps a Calendar set to the given date in the default time zone; addDays changes it in place and
 * the getters read it.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

/** Date arithmetic, read back the way java.util.Date reads (year from 1900, month from 0). */
public class DateHelper {
	private Calendar calendar = Calendar.getInstance();

	public DateHelper(Date date) {
		calendar.setTime(date);
	}

	public void addDays(int days) {
		// Calendar.add rolls over, so one day after a month's last day is day 1 of the next month,
		// and a negative count goes back.
		calendar.add(Calendar.DATE, days);
	}

	public int getYear() {
		return calendar.get(Calendar.YEAR) - 1900;
	}

	public int getMonth() {
		return calendar.get(Calendar.MONTH);
	}

	/** The day of the month. */
	public int getDay() {
		return calendar.get(Calendar.DAY_OF_MONTH);
	}
}
