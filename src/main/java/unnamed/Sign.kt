/*
 * Checks whether the installed package is signed by one of two known certificate subjects.
 * isReleaseAble reads the package's signatures from PackageManager and parses each one as an X.509
 * certificate. It then compares the certificate's subject principal with the two stored principals
 * and returns on the first match.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import java.io.ByteArrayInputStream
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal

object Sign {
    private val RELEASE_SIGN1: X500Principal =
        X500Principal("CN=sample signer, OU=exampletech, O=exampletech, L=Sample City, ST=Sample Province")
    private val RELEASE_SIGN2: X500Principal =
        X500Principal("C=86,ST=Sample Province,L=Sample City,O=Example,OU=IT department,CN=Exampletech")

    /**
     * 任一签名证书的主体与发布证书一致时返回 true
     */
    fun isReleaseAble(context: Context): Boolean {
        try {
            // A null signatures array is treated as empty, so the loop is skipped and false is
            // returned.
            val signatures = context.packageManager.getPackageInfo(context.packageName,
                PackageManager.GET_SIGNATURES).signatures ?: emptyArray()
            for (i in signatures.indices) {
                val cert = CertificateFactory.getInstance("X.509")
                    .generateCertificate(ByteArrayInputStream(signatures[i].toByteArray())) as X509Certificate
                val releaseSign = cert.subjectX500Principal == RELEASE_SIGN1
                        || cert.subjectX500Principal == RELEASE_SIGN2
                if (releaseSign) {
                    return true
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        } catch (e: CertificateException) {
            e.printStackTrace()
        }
        // Reached when no certificate matched, or after a package lookup or certificate parsing
        // exception was logged.
        return false
    }
}
