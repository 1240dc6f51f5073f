/*
 * Value object for one phone contact, holding a display name and a number, and built in bulk from
 * a contacts Cursor. fromCursor walks every row and copies only the two contact columns it
 * recognises into a new PhoneVo for each row.
 */
package com.common.o.vo;

import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.quavanor.mobile.util.DbUtils;
import com.elnora.sdk.o.BaseDataObject;

import java.util.ArrayList;

public class PhoneVo extends BaseDataObject{

    private static final long serialVersionUID = 1L;

    private String displayName;
    private String number;

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Returns an empty list when the cursor has no rows. Any exception stops the walk, is printed,
     * and the rows read so far are still returned. Closing the cursor is left to the caller.
     */
    public static ArrayList<PhoneVo> fromCursor(Cursor cursor){
        ArrayList<PhoneVo> phoneVos = new ArrayList<PhoneVo>();
        try {
            boolean movedToFirst = cursor.moveToFirst();
            while (movedToFirst) {
                PhoneVo phoneVo = new PhoneVo();
                // Matching goes by column name, so columns other than number and display name are
                // ignored, and a missing column leaves its field null.
                String[] names = cursor.getColumnNames();
                for (String name : names) {
                    if (Phone.NUMBER.equals(name)) {
                        String n = DbUtils.getString(cursor, name);
                        phoneVo.setNumber(n);
                    } else if (Phone.DISPLAY_NAME.equals(name)) {
                        String dn = DbUtils.getString(cursor, name);
                        phoneVo.setDisplayName(dn);
                    }
                }

                phoneVos.add(phoneVo);

                movedToFirst = cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return phoneVos;
    }
}
