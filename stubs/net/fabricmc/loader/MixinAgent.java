// Stand-in for Fabric Loader's mixin support: a Java agent that reads the mixin configs the mods'
// fabric.mod.json name and weaves each mixin into its target class as that class loads. It merges
// fields and methods (the mixin's name remapped to the target's), runs the mixin's static
// initialiser at the end of the target's, and calls each @Inject handler at HEAD or TAIL.
package net.fabricmc.loader;

import java.io.IOException;
import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.SimpleRemapper;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.TypeInsnNode;
import org.objectweb.asm.tree.VarInsnNode;

public final class MixinAgent implements ClassFileTransformer {
    private static final String MIXIN = "Lorg/spongepowered/asm/mixin/Mixin;";
    private static final String INJECT = "Lorg/spongepowered/asm/mixin/injection/Inject;";

    private final Map<String, List<ClassNode>> mixinsByTarget;

    private MixinAgent(Map<String, List<ClassNode>> mixinsByTarget) {
        this.mixinsByTarget = mixinsByTarget;
    }

    public static void premain(String args, Instrumentation instrumentation) throws IOException {
        ClassLoader loader = ClassLoader.getSystemClassLoader();
        Map<String, List<ClassNode>> mixinsByTarget = new HashMap<>();
        for (JsonObject mod : Launcher.MODS) {
            if (!mod.has("mixins")) {
                continue;
            }
            // Entries must be plain strings here, though Fabric also accepts objects naming a
            // config and an environment; only each config's mixins array is read, not client or
            // server.
            for (JsonElement configName : mod.getAsJsonArray("mixins")) {
                JsonObject config = Launcher.read(loader.getResource(configName.getAsString()));
                String pkg = config.get("package").getAsString();
                for (JsonElement mixinName : config.getAsJsonArray("mixins")) {
                    ClassNode mixin = readClass(loader, (pkg + "." + mixinName.getAsString()).replace('.', '/'));
                    for (Type target : targets(mixin)) {
                        mixinsByTarget.computeIfAbsent(target.getInternalName(), name -> new ArrayList<>()).add(mixin);
                    }
                }
            }
        }
        instrumentation.addTransformer(new MixinAgent(mixinsByTarget));
    }

    @Override
    public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        List<ClassNode> mixins = mixinsByTarget.get(className);
        if (mixins == null) {
            return null;
        }
        try {
            return weave(bytes, mixins);
        } catch (RuntimeException e) {
            // As Mixin does, a mixin that cannot be applied stops the game.
            e.printStackTrace();
            Runtime.getRuntime().halt(1);
            return null;
        }
    }

    private static byte[] weave(byte[] bytes, List<ClassNode> mixins) {
        ClassNode target = new ClassNode();
        new ClassReader(bytes).accept(target, 0);
        List<MethodNode> ownMethods = new ArrayList<>(target.methods);
        for (ClassNode source : mixins) {
            ClassNode mixin = new ClassNode();
            source.accept(new ClassRemapper(mixin, new SimpleRemapper(source.name, target.name)));
            // Every field and method is copied, @Shadow ones included, whereas Mixin links shadows
            // to the target's own members.
            for (FieldNode field : mixin.fields) {
                // The mixin's initialiser no longer runs as <clinit>, so its statics can't stay final.
                field.access &= ~Opcodes.ACC_FINAL;
                target.fields.add(field);
            }
            for (MethodNode method : mixin.methods) {
                // Mixin merges a mixin's instance field initialisers into the target's
                // constructors; here they are dropped along with the constructor.
                if (method.name.equals("<init>")) {
                    continue;
                }
                if (method.name.equals("<clinit>")) {
                    method.name = "mixin$clinit$" + source.name.substring(source.name.lastIndexOf('/') + 1);
                    method.access = Opcodes.ACC_PRIVATE | Opcodes.ACC_STATIC;
                    callAtEndOfStaticInit(target, method.name);
                }
                target.methods.add(method);
                inject(target, ownMethods, method);
            }
        }
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        target.accept(writer);
        return writer.toByteArray();
    }

    private static void callAtEndOfStaticInit(ClassNode target, String name) {
        MethodNode init = target.methods.stream().filter(m -> m.name.equals("<clinit>")).findFirst().orElse(null);
        if (init == null) {
            init = new MethodNode(Opcodes.ACC_STATIC, "<clinit>", "()V", null, null);
            init.instructions.add(new InsnNode(Opcodes.RETURN));
            target.methods.add(init);
        }
        for (AbstractInsnNode insn : init.instructions.toArray()) {
            if (insn.getOpcode() == Opcodes.RETURN) {
                init.instructions.insertBefore(insn, new MethodInsnNode(Opcodes.INVOKESTATIC, target.name, name, "()V"));
            }
        }
    }

    private static void inject(ClassNode target, List<MethodNode> ownMethods, MethodNode handler) {
        AnnotationNode inject = annotation(handler.invisibleAnnotations, INJECT);
        if (inject == null) {
            return;
        }
        List<?> methods = (List<?>) value(inject, "method");
        String at = (String) value((AnnotationNode) ((List<?>) value(inject, "at")).get(0), "value");
        for (Object name : methods) {
            // The target is matched by bare name to the first method so called; a selector
            // carrying a descriptor, which Mixin accepts, matches nothing here and throws.
            MethodNode method = ownMethods.stream().filter(m -> m.name.equals(name)).findFirst()
                    .orElseThrow(() -> new IllegalStateException("@Inject target " + name + " not found in " + target.name + " for " + handler.name));
            InsnList call = new InsnList();
            // Slot 0 is always loaded and the handler is called as an instance method, so static
            // targets and handlers, which Mixin supports, are not covered.
            call.add(new VarInsnNode(Opcodes.ALOAD, 0));
            int slot = 1;
            for (Type argument : Type.getArgumentTypes(method.desc)) {
                call.add(new VarInsnNode(argument.getOpcode(Opcodes.ILOAD), slot));
                slot += argument.getSize();
            }
            Type[] handlerArguments = Type.getArgumentTypes(handler.desc);
            String callback = handlerArguments[handlerArguments.length - 1].getInternalName();
            call.add(new TypeInsnNode(Opcodes.NEW, callback));
            call.add(new InsnNode(Opcodes.DUP));
            // The callback is built with no arguments and never read back, so cancelling or
            // setting a return value in a handler has no effect, unlike Mixin's cancellable
            // injections.
            call.add(new MethodInsnNode(Opcodes.INVOKESPECIAL, callback, "<init>", "()V"));
            int invoke = (handler.access & Opcodes.ACC_PRIVATE) != 0 ? Opcodes.INVOKESPECIAL : Opcodes.INVOKEVIRTUAL;
            call.add(new MethodInsnNode(invoke, target.name, handler.name, handler.desc));
            if (at.equals("HEAD")) {
                method.instructions.insert(call);
            } else if (at.equals("TAIL")) {
                method.instructions.insertBefore(lastReturn(method), call);
            } else {
                throw new IllegalStateException("@At(\"" + at + "\") is not supported, in " + handler.name);
            }
        }
    }

    private static AbstractInsnNode lastReturn(MethodNode method) {
        for (AbstractInsnNode insn = method.instructions.getLast(); insn != null; insn = insn.getPrevious()) {
            if (insn.getOpcode() >= Opcodes.IRETURN && insn.getOpcode() <= Opcodes.RETURN) {
                return insn;
            }
        }
        throw new IllegalStateException(method.name + " has no return");
    }

    private static List<Type> targets(ClassNode mixin) {
        AnnotationNode annotation = annotation(mixin.invisibleAnnotations, MIXIN);
        List<Type> targets = new ArrayList<>();
        if (annotation != null) {
            for (Object type : (List<?>) value(annotation, "value")) {
                targets.add((Type) type);
            }
        }
        return targets;
    }

    private static AnnotationNode annotation(List<AnnotationNode> annotations, String desc) {
        if (annotations != null) {
            for (AnnotationNode annotation : annotations) {
                if (annotation.desc.equals(desc)) {
                    return annotation;
                }
            }
        }
        return null;
    }

    private static Object value(AnnotationNode annotation, String name) {
        for (int i = 0; i < annotation.values.size(); i += 2) {
            if (annotation.values.get(i).equals(name)) {
                return annotation.values.get(i + 1);
            }
        }
        return null;
    }

    private static ClassNode readClass(ClassLoader loader, String internalName) throws IOException {
        try (InputStream in = loader.getResourceAsStream(internalName + ".class")) {
            if (in == null) {
                throw new IOException("Mixin class " + internalName + " is not on the class path");
            }
            ClassNode node = new ClassNode();
            new ClassReader(in).accept(node, 0);
            return node;
        }
    }
}
