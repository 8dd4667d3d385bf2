/*
 * Builds a throwaway proto directory and template tree in a temp folder, runs ApiCreator.main in
 * -java mode, and checks the opening line of the generated class.
 */
package com.telberen.apicreator

import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertTrue
import org.junit.Test

/** The Java API generator run from the command line as its usage text shows. */
class ApiCreatorTest {

    @Test
    fun javaModeWithTheThreeUsageArgumentsGeneratesTheApi() {
        val root = Files.createTempDirectory("apicreator").toFile()
        val proto = File(root, "proto").apply { mkdirs() }
        // The file name dms.GetInfo is expected to yield api/dms/GetInfo.java, as asserted below.
        File(proto, "dms.GetInfo").writeText("=== request\n{\"id\":1}\n=== response\n{\"name\":\"a\"}\n===")
        val src = File(root, "out")
        // The template lives inside the output folder, and ${apiname} is expected to become
        // GetInfo.
        File(src, "src/com/telberen/client").apply { mkdirs() }
            .resolve("civilapi.template").writeText("class \${apiname} {\n    \${request-fields}\n    \${response-fields}\n}\n")

        ApiCreator.main(arrayOf("-java", proto.path, src.path))

        assertTrue(File(src, "src/com/telberen/client/api/dms/GetInfo.java").readText().startsWith("class GetInfo {"))
        root.deleteRecursively()
    }
}
