/*
 * Starts the app through its manifest launcher entry and checks the first screen's title.
 */
package com.aldabex.communitybiz;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LauncherTest extends AppTestBase {

    @Test
    public void launcherFromTheManifestShowsItsTitle() throws Exception {
        assertEquals("外送管理", text(startLauncher(), R.id.title_name));
    }
}
