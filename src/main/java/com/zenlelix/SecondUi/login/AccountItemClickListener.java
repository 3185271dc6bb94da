/*
 * Fills the login form from the account history: tapping a dropdown row copies that entry's name
 * and password into SecondLoginFragment's inputs, then collapses the dropdown.
 */
package com.zenlelix.SecondUi.login;

import android.view.View;
import android.widget.AdapterView;

final class AccountItemClickListener implements AdapterView.OnItemClickListener {
    private SecondLoginFragment fragment;

   /**
    * Instantiates a new account item click listener.
    *
    * @param loginFragment the login fragment
    */
   AccountItemClickListener(SecondLoginFragment loginFragment) {
      this.fragment = loginFragment;
   }

   @Override
   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // The position indexes accountAdapter.accountList directly, so that list must still hold the
      // rows the ListView is showing.
      fragment.accountInput.setText(fragment.accountAdapter.accountList.get(position).name);
      fragment.pwdInput.setText(fragment.accountAdapter.accountList.get(position).password);
      fragment.hideAccountList();
   }
}
