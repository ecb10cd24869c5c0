/*
 * Exercises LableFolderSpHelper through the stored copy: every check reads the folders back via
 * SPManager under Constant.NativeLableName instead of trusting the bean it passed in. The first
 * test covers creating the default folder and not recreating it. The second checks that a label
 * with its points and surfaces survives the round trip. The third checks that saving after
 * managing clears the select and statue flags, and that removing a folder closes the gap.
 */
package com.selterio.app.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.selterio.app.bean.NativeLablesBean;
import com.selterio.app.bean.UserLabelPostBen;
import com.selterio.app.global.Constant;
import com.selterio.app.utils.SPManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** Native label folders as LableFolderSpHelper stores them and SPManager reads them back. */
@RunWith(RobolectricTestRunner.class)
public class LableFolderSpHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * One shared instance serves every test; what the tests inspect is only what stored() reads
     * back.
     */
    private final LableFolderSpHelper helper = LableFolderSpHelper.getInstance();

    /**
     * Reads afresh on each call, so every assertion sees what was saved rather than an object the
     * test still holds.
     */
    private NativeLablesBean stored() {
        return (NativeLablesBean) SPManager.getInstance(context).getObject(context, Constant.NativeLableName);
    }

    private static NativeLablesBean.Folder folder(String name, UserLabelPostBen... labels) {
        NativeLablesBean.Folder folder = new NativeLablesBean.Folder();
        folder.setFolderName(name);
        // Copied into an ArrayList because Arrays.asList is fixed-size, so the folder's list stays
        // resizable for code that adds or removes labels.
        folder.setFileLists(new ArrayList<>(Arrays.asList(labels)));
        return folder;
    }

    @Test
    public void theDefaultFolderIsMadeOnlyWhenNothingIsStored() {
        helper.createNativeLableFolder(context);
        NativeLablesBean first = stored();
        assertEquals(1, first.getLists().size());
        assertEquals("默认", first.getLists().get(0).getFolderName());
        assertTrue(first.getLists().get(0).isShow());
        assertTrue(first.getLists().get(0).getFileLists().isEmpty());

        // A second folder is saved and creation is called again. The count staying at 2 shows that
        // creation leaves an existing store alone, neither resetting it to the single default
        // folder nor adding another.
        helper.addFolderAndSave(context, first, folder("旅行"));
        helper.createNativeLableFolder(context);
        assertEquals(2, stored().getLists().size());
    }

    @Test
    public void aLabelWithItsShapesIsReadBackAsStored() {
        UserLabelPostBen label = new UserLabelPostBen();
        label.setTitle("泰山");
        label.setShow(false);
        UserLabelPostBen.Point point = new UserLabelPostBen.Point();
        point.setLat(36.25);
        point.setLocationIconUrlType("data:image/png;base64,AA==");
        label.setPoints(new ArrayList<>(Collections.singletonList(point)));
        UserLabelPostBen.Suface face = new UserLabelPostBen.Suface();
        face.setFaceClore("#ffffff");
        UserLabelPostBen.SufaceBean corner = new UserLabelPostBen.SufaceBean();
        corner.setLng(117.1);
        face.setSufaceBeans(new ArrayList<>(Collections.singletonList(corner)));
        label.setSufaces(new ArrayList<>(Collections.singletonList(face)));
        helper.createNativeLableFolder(context);
        // Starts from the created default folder, so the new folder is appended and is read back
        // at index 1.
        helper.addFolderAndSave(context, stored(), folder("旅行", label));

        UserLabelPostBen back = stored().getLists().get(1).getFileLists().get(0);
        assertEquals("泰山", back.getTitle());
        assertFalse(back.isShow());
        // A delta of 0 demands the double come back exactly, so storage must not round
        // coordinates. The icon string and the surface corner's longitude below are held to the
        // same exactness.
        assertEquals(36.25, back.getPoints().get(0).getLat(), 0);
        assertEquals("data:image/png;base64,AA==", back.getPoints().get(0).getLocationIconUrlType());
        assertEquals(117.1, back.getSufaces().get(0).getSufaceBean().get(0).getLng(), 0);
    }

    @Test
    public void managingFlagsAreClearedAndARemovedFolderIsGone() {
        UserLabelPostBen label = new UserLabelPostBen();
        label.setSelect(true);
        label.setStatue(true);
        label.setShow(true);
        NativeLablesBean bean = new NativeLablesBean();
        bean.setLists(new ArrayList<>(Arrays.asList(folder("默认", label), folder("旅行"), folder("工作"))));
        // Flags are set on both the folder and its label so the check covers both levels.
        bean.getLists().get(0).setSelect(true);
        bean.getLists().get(0).setStatue(true);
        // recoverDefaultAndSave must clear select and statue at folder and label level yet keep
        // show, which is true before and asserted true after.
        helper.recoverDefaultAndSave(context, bean);
        NativeLablesBean.Folder back = stored().getLists().get(0);
        assertFalse(back.isSelect() || back.isStatue());
        assertFalse(back.getFileLists().get(0).isSelect() || back.getFileLists().get(0).isStatue());
        assertTrue(back.getFileLists().get(0).isShow());

        // Reloaded so the folder handed to removeFolderAndSave is an element of the very bean
        // being saved.
        NativeLablesBean again = stored();
        helper.removeFolderAndSave(context, again, again.getLists().get(1));
        // Removing the middle of three folders shifts 工作 from index 2 to 1 and leaves two.
        assertEquals("工作", stored().getLists().get(1).getFolderName());
        assertEquals(2, stored().getLists().size());
    }
}
