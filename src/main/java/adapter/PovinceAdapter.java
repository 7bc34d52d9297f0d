package adapter;

import android.content.Context;

import dao.ApiDao.TypeList;

/**
 * One row per region of the bean (its name, sent as title), as CategoryAdapter shows classes; the
 * screen handles the row clicks.
 */
public class PovinceAdapter extends CategoryAdapter {

    public PovinceAdapter(Context context, TypeList list) {
        super(context, list);
    }
}
