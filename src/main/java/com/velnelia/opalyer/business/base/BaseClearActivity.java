/*
 * Base activity whose view-setup, listener, init and click hooks all do nothing, for screens
 * needing none of them.
 */
package com.velnelia.opalyer.business.base;

import com.velnelia.opalyer.business.base.view.BaseAppCpmpatActivity;

public class BaseClearActivity extends BaseAppCpmpatActivity {
   @Override
   protected void findview() {
   }

   @Override
   protected void setListener() {
   }

   @Override
   protected void init() {
   }

   @Override
   protected void clickEvent(int id) {
   }
}
