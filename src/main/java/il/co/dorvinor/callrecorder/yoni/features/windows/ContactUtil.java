/*
 * Treats a calls group as a contact only when it is non-null and its id is nonzero.
 */
package il.co.dorvinor.callrecorder.yoni.features.windows;

import il.co.dorvinor.callrecorder.yoni.features.windows.models.CallsGroup;

public class ContactUtil {

    public static boolean isContact(CallsGroup group){
        return group != null && group.id != 0;
    }
}
