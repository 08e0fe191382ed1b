package uk.co.ralvavio.nbrownapp.screens.appClosure

import uk.co.ralvavio.nbrownapp.screens.base.BaseActivity

class AppClosureActivity : BaseActivity()
