package mx.dramerio.sdk.login

import mx.dramerio.sdk.compressed.LoginHostActivity

internal class LoginActivity : LoginHostActivity(LoginFragment::class)
