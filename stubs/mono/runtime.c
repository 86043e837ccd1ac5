/*
 * Stand-in for the native side of the .NET for Android runtime. Runtime.bind registers one native
 * method of a peer class with JNI RegisterNatives, pointing it at a libffi closure that boxes the
 * arguments (objects, Z, I), calls mono.android.Runtime.dispatch and unboxes its result (V, Z or an
 * object).
 */
#include <jni.h>
#include <ffi.h>
#include <stdlib.h>
#include <string.h>

typedef struct {
	ffi_cif cif;
	ffi_type *types[16];
	char kinds[16];
	int count;
	char result;
	jint index;
	jclass runtime;
	jmethodID dispatch;
} binding;

static void call (ffi_cif *cif, void *result, void **args, void *data)
{
	binding *b = data;
	JNIEnv *env = *(JNIEnv **) args[0];
	jobjectArray boxed = (*env)->NewObjectArray (env, b->count, (*env)->FindClass (env, "java/lang/Object"), NULL);
	for (int i = 0; i < b->count; i++) {
		void *arg = args[i + 2];
		jobject value;
		if (b->kinds[i] == 'L')
			value = *(jobject *) arg;
		else {
			int flag = b->kinds[i] == 'Z';
			jclass box = (*env)->FindClass (env, flag ? "java/lang/Boolean" : "java/lang/Integer");
			jmethodID valueOf = (*env)->GetStaticMethodID (env, box, "valueOf", flag ? "(Z)Ljava/lang/Boolean;" : "(I)Ljava/lang/Integer;");
			value = (*env)->CallStaticObjectMethod (env, box, valueOf, flag ? *(jboolean *) arg : *(jint *) arg);
		}
		(*env)->SetObjectArrayElement (env, boxed, i, value);
	}
	jobject out = (*env)->CallStaticObjectMethod (env, b->runtime, b->dispatch, b->index, *(jobject *) args[1], boxed);
	if (b->result == 'Z')
		*(ffi_arg *) result = out && (*env)->CallBooleanMethod (env, out, (*env)->GetMethodID (env, (*env)->GetObjectClass (env, out), "booleanValue", "()Z"));
	else if (b->result == 'L')
		*(jobject *) result = out;
}

JNIEXPORT void JNICALL Java_mono_android_Runtime_bind (JNIEnv *env, jclass runtime, jclass target, jstring name, jstring signature, jint index)
{
	binding *b = calloc (1, sizeof *b);
	const char *n = (*env)->GetStringUTFChars (env, name, NULL), *s = (*env)->GetStringUTFChars (env, signature, NULL);
	b->types[0] = b->types[1] = &ffi_type_pointer;
	for (const char *p = s + 1; *p != ')'; p++, b->count++) {
		b->kinds[b->count] = *p;
		b->types[b->count + 2] = *p == 'Z' ? &ffi_type_uint8 : *p == 'I' ? &ffi_type_sint32 : &ffi_type_pointer;
		if (*p == 'L')
			p = strchr (p, ';');
	}
	b->result = strchr (s, ')')[1];
	b->index = index;
	b->runtime = (*env)->NewGlobalRef (env, runtime);
	b->dispatch = (*env)->GetStaticMethodID (env, runtime, "dispatch", "(ILjava/lang/Object;[Ljava/lang/Object;)Ljava/lang/Object;");
	void *code;
	ffi_closure *closure = ffi_closure_alloc (sizeof (ffi_closure), &code);
	ffi_prep_cif (&b->cif, FFI_DEFAULT_ABI, b->count + 2, b->result == 'V' ? &ffi_type_void : b->result == 'Z' ? &ffi_type_uint8 : &ffi_type_pointer, b->types);
	ffi_prep_closure_loc (closure, &b->cif, call, b, code);
	JNINativeMethod method = { (char *) n, (char *) s, code };
	(*env)->RegisterNatives (env, target, &method, 1);
	(*env)->ReleaseStringUTFChars (env, name, n);
	(*env)->ReleaseStringUTFChars (env, signature, s);
}
