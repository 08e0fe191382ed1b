package uk.co.ralvavio.nbrownapp.screens.appUpgrade

import uk.co.ralvavio.nbrownapp.screens.base.BaseActivity

class AppUpgradeActivity : BaseActivity()
