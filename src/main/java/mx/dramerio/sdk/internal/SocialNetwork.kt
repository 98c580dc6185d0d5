package mx.dramerio.sdk.internal

enum class SocialNetwork {
    INSTAGRAM,
    FACEBOOK
}
