/*
 * Indexes CA certificates by subject name to find a certificate's issuer: the certificate's issuer
 * name selects the candidates, and the first whose public key verifies its signature is returned.
 * Equality and hashing follow the index map.
 */
package tls.trust

import java.security.cert.Certificate
import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal

/**
 * 按主体索引 CA 证书，加速证书颁发者查找.
 */
class TrustAnchorIndex(vararg caCerts: X509Certificate) : CertificateFinder {
    @JvmField
    val issuersByPrincipal = mutableMapOf<X500Principal?, MutableSet<Certificate>>().apply {
        for (certificate in caCerts) {
            // Several CAs can share one subject, so each name keeps a set of certificates.
            getOrPut(certificate.subjectX500Principal) { mutableSetOf() }.add(certificate)
        }
    }

    override fun findByIssuerAndSignature(cert: X509Certificate): X509Certificate? {
        val issuer = issuersByPrincipal[cert.issuerX500Principal] ?: return null
        return issuer.asSequence()
            .map { it as X509Certificate }
            .firstOrNull {
                try {
                    cert.verify(it.publicKey)
                    return@firstOrNull true
                } catch (_: Exception) {
                    // Any verification failure just moves on to the next candidate; if none
                    // verifies, the result is null.
                    return@firstOrNull false
                }
            }
    }

    override fun equals(other: Any?) = other === this || (other is TrustAnchorIndex && other.issuersByPrincipal == issuersByPrincipal)

    override fun hashCode() = issuersByPrincipal.hashCode()
}
