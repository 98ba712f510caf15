/*
 * Nine attribute ids in one array: background, text color and text size for clickable days, days
 * and header items.
 */
package app.ui.support;

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R;

public abstract class AttrIds {
    public static final int[] attrs = {R.attr.cl_clickable_day_background, R.attr.cl_clickable_day_text_color, R.attr.cl_clickable_day_text_size, R.attr.cl_day_background, R.attr.cl_day_text_color, R.attr.cl_day_text_size, R.attr.cl_header_background, R.attr.cl_header_item_text_color, R.attr.cl_header_item_text_size};
}
